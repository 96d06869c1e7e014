package levels;

/** The view-model map's key for LevelsViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class LevelsViewModelKey {
    public static String provide() {
        return "com.pribevel.fragments.levels.LevelsViewModel";
    }
}
