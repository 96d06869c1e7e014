package dbtype;

/** The view-model map's key for ChangeDbTypeDialogFragmentViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class ChangeDbTypeDialogFragmentViewModelKey {
    public static String provide() {
        return "com.pribevel.dialogs.dbType.ChangeDbTypeDialogFragmentViewModel";
    }
}
