package levels;

/** The view-model map's key for LevelMcFinishDialogViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class LevelMcFinishDialogViewModelKey {
    public static String provide() {
        return "com.pribevel.fragments.levels.LevelMcFinishDialogViewModel";
    }
}
