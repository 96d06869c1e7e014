package questions;

/** The view-model map's key for QuestionFtdFailViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class QuestionFtdFailViewModelKey {
    public static String provide() {
        return "com.pribevel.fragments.questions.QuestionFtdFailViewModel";
    }
}
