package eventdialog;

/** The view-model map's key for EventDialogViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class EventDialogViewModelKey {
    public static String provide() {
        return "com.pribevel.dialogs.eventDialog.EventDialogViewModel";
    }
}
