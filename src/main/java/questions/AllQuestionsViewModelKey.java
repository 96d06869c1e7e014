package questions;

/** The view-model map's key for AllQuestionsViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class AllQuestionsViewModelKey {
    public static String provide() {
        return "com.pribevel.fragments.questions.AllQuestionsViewModel";
    }
}
