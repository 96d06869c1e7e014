/*
 * Static setters that assign a PaymentHelper and an AdsManager straight into MainActivity fields,
 * so those fields must be visible in this package and not final.
 */
package com.pribevel.activities;

import com.pribevel.managers.adsManager.AdsManager;

import managers.PaymentHelper;

public final class MainActivityInjector {
    public static void injectPaymentHelper(MainActivity mainActivity, PaymentHelper paymentHelper) {
        mainActivity.paymentHelper = paymentHelper;
    }

    public static void injectAdsManager(MainActivity mainActivity, AdsManager adsManager) {
        mainActivity.adsManager = adsManager;
    }
}
