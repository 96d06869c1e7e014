package levels;

/** The view-model map's key for LevelMcRetryDialogViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class LevelMcRetryDialogViewModelKey {
    public static String provide() {
        return "com.pribevel.fragments.levels.LevelMcRetryDialogViewModel";
    }
}
