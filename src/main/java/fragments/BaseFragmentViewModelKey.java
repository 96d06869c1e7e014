package fragments;

/** The view-model map's key for BaseFragmentViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class BaseFragmentViewModelKey {
    public static String provide() {
        return "com.pribevel.fragments.BaseFragmentViewModel";
    }
}
