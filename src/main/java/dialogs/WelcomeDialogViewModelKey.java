package dialogs;

/** The view-model map's key for WelcomeDialogViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class WelcomeDialogViewModelKey {
    public static String provide() {
        return "com.pribevel.dialogs.WelcomeDialogViewModel";
    }
}
