package settings;

/** The view-model map's key for AboutFragmentViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class AboutFragmentViewModelKey {
    public static String provide() {
        return "com.pribevel.fragments.settings.AboutFragmentViewModel";
    }
}
