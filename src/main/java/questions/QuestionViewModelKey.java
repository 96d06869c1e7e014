package questions;

/** The view-model map's key for QuestionViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class QuestionViewModelKey {
    public static String provide() {
        return "com.pribevel.fragments.questions.QuestionViewModel";
    }
}
