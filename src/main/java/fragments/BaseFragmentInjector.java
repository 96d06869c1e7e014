/*
 * Two static setters write AdsManager and PaymentHelper straight into BaseFragment's fields; the
 * wildcard type lets them take a BaseFragment of any type argument.
 */
package fragments;

import com.pribevel.fragments.BaseFragment;
import com.pribevel.managers.adsManager.AdsManager;

import managers.PaymentHelper;

/**
 * Members injector for the fields every BaseFragment has.
 */
public final class BaseFragmentInjector {
    public static void injectAdsManager(BaseFragment<?> instance, AdsManager adsManager) {
        instance.adsManager = adsManager;
    }

    public static void injectPaymentHelper(BaseFragment<?> instance, PaymentHelper paymentHelper) {
        instance.paymentHelper = paymentHelper;
    }
}
