package questions;

/** The view-model map's key for QuestionFtdFinishViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class QuestionFtdFinishViewModelKey {
    public static String provide() {
        return "com.pribevel.fragments.questions.QuestionFtdFinishViewModel";
    }
}
