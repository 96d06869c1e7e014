package topics;

/** The view-model map's key for TopicsViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class TopicsViewModelKey {
    public static String provide() {
        return "com.pribevel.fragments.topics.TopicsViewModel";
    }
}
