package fragments;

/** The view-model map's key for LuckyWheelViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class LuckyWheelViewModelKey {
    public static String provide() {
        return "com.pribevel.fragments.LuckyWheelViewModel";
    }
}
