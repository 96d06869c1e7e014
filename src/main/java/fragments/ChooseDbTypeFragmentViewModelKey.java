package fragments;

/** The view-model map's key for ChooseDbTypeFragmentViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class ChooseDbTypeFragmentViewModelKey {
    public static String provide() {
        return "com.pribevel.fragments.ChooseDbTypeFragmentViewModel";
    }
}
