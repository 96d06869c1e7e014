package dialogs;

/** The view-model map's key for LuckyWheelDialogViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class LuckyWheelDialogViewModelKey {
    public static String provide() {
        return "com.pribevel.dialogs.LuckyWheelDialogViewModel";
    }
}
