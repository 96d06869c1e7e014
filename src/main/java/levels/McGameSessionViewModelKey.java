package levels;

/** The view-model map's key for McGameSessionViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class McGameSessionViewModelKey {
    public static String provide() {
        return "com.pribevel.fragments.levels.McGameSessionViewModel";
    }
}
