package fragments;

/** The view-model map's key for SplashFragmentViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class SplashFragmentViewModelKey {
    public static String provide() {
        return "com.pribevel.fragments.SplashFragmentViewModel";
    }
}
