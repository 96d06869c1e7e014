package questions;

/** The view-model map's key for QuestionMcViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class QuestionMcViewModelKey {
    public static String provide() {
        return "com.pribevel.fragments.questions.QuestionMcViewModel";
    }
}
