package market;

/** The view-model map's key for MarketFragmentViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class MarketFragmentViewModelKey {
    public static String provide() {
        return "com.pribevel.fragments.market.MarketFragmentViewModel";
    }
}
