/*
 * Each static method writes one dependency straight into the given fragment's field; neither
 * depends on the other, so they may run in any order before the fragment reads them.
 */
package levels;

import com.pribevel.fragments.levels.LevelMcRetryDialogFragment;
import com.pribevel.managers.adsManager.AdsManager;

import managers.PaymentHelper;

/**
 * Members injector for LevelMcRetryDialogFragment's fields, as AppComponent calls it.
 */
public final class LevelMcRetryDialogFragmentInjector {
    public static void injectPaymentHelper(LevelMcRetryDialogFragment instance, PaymentHelper paymentHelper) {
        instance.paymentHelper = paymentHelper;
    }

    public static void injectAdsManager(LevelMcRetryDialogFragment instance, AdsManager adsManager) {
        instance.adsManager = adsManager;
    }
}
