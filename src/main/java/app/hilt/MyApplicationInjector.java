/*
 * Static setters for MyApplication's injected fields, one per field, each writing the given value
 * straight into that field. They share no state and need no call order among themselves. Nothing
 * checks the value, so a null goes in as is, and a second call replaces the earlier value.
 */
package app.hilt;

import com.pribevel.app.MyApplication;
import com.pribevel.managers.AnalyticsEventsManager;
import com.pribevel.managers.DataStoreManager;
import com.pribevel.managers.DataSyncManager;
import com.pribevel.managers.PreferencesManager;
import com.pribevel.managers.RemoteConfigManager;
import com.pribevel.managers.SoundManager;
import com.pribevel.managers.UtilsManager;

import kotlinx.coroutines.CoroutineScope;
import managers.PaymentHelper;

/**
 * Members injector for MyApplication's fields.
 */
public final class MyApplicationInjector {
    public static void injectPreferencesManager(MyApplication instance, PreferencesManager value) {
        instance.preferencesManager = value;
    }

    public static void injectUtilsManager(MyApplication instance, UtilsManager value) {
        instance.utilsManager = value;
    }

    /**
     * PaymentHelper comes from the managers package, not from com.pribevel.managers like the rest.
     */
    public static void injectPaymentHelper(MyApplication instance, PaymentHelper value) {
        instance.paymentHelper = value;
    }

    public static void injectSoundManager(MyApplication instance, SoundManager value) {
        instance.soundManager = value;
    }

    public static void injectAnalyticsEventsManager(MyApplication instance, AnalyticsEventsManager value) {
        instance.analyticsEventsManager = value;
    }

    /**
     * Unlike the others, this value is a CoroutineScope rather than a manager or helper.
     */
    public static void injectAppScope(MyApplication instance, CoroutineScope value) {
        instance.appScope = value;
    }

    public static void injectDataStoreManager(MyApplication instance, DataStoreManager value) {
        instance.dataStoreManager = value;
    }

    public static void injectDataSyncManager(MyApplication instance, DataSyncManager value) {
        instance.dataSyncManager = value;
    }

    public static void injectRemoteConfigManager(MyApplication instance, RemoteConfigManager value) {
        instance.remoteConfigManager = value;
    }
}
