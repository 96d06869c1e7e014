package levels;

/** The view-model map's key for LevelsMcViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class LevelsMcViewModelKey {
    public static String provide() {
        return "com.pribevel.fragments.levels.LevelsMcViewModel";
    }
}
