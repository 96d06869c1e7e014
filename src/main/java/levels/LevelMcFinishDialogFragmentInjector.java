package levels;

import com.pribevel.fragments.levels.LevelMcFinishDialogFragment;
import com.pribevel.managers.adsManager.AdsManager;

/**
 * Members injector for LevelMcFinishDialogFragment's field, as AppComponent calls it.
 */
public final class LevelMcFinishDialogFragmentInjector {
    public static void injectAdsManager(LevelMcFinishDialogFragment instance, AdsManager adsManager) {
        instance.adsManager = adsManager;
    }
}
