package settings;

/** The view-model map's key for SettingsViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class SettingsViewModelKey {
    public static String provide() {
        return "com.pribevel.fragments.settings.SettingsViewModel";
    }
}
