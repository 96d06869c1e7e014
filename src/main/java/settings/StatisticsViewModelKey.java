package settings;

/** The view-model map's key for StatisticsViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class StatisticsViewModelKey {
    public static String provide() {
        return "com.pribevel.fragments.settings.StatisticsViewModel";
    }
}
