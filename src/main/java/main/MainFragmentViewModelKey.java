package main;

/** The view-model map's key for MainFragmentViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class MainFragmentViewModelKey {
    public static String provide() {
        return "com.pribevel.fragments.main.MainFragmentViewModel";
    }
}
