package questions;

/** The view-model map's key for ChooseHintDialogViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class ChooseHintDialogViewModelKey {
    public static String provide() {
        return "com.pribevel.fragments.questions.ChooseHintDialogViewModel";
    }
}
