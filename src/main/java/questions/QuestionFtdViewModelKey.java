package questions;

/** The view-model map's key for QuestionFtdViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class QuestionFtdViewModelKey {
    public static String provide() {
        return "com.pribevel.fragments.questions.QuestionFtdViewModel";
    }
}
