package com.pribevel.app

import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.FirebaseApp
import com.pribevel.managers.AnalyticsEventsManager
import com.pribevel.managers.DataStoreManager
import com.pribevel.managers.DataSyncManager
import com.pribevel.managers.PreferencesManager
import com.pribevel.managers.RemoteConfigManager
import com.pribevel.managers.SoundManager
import com.pribevel.managers.UtilsManager
import com.pribevel.utils.BackgroundListener
import kotlinx.coroutines.CoroutineScope
import managers.PaymentHelper
import javax.inject.Inject

/**
 * The application: AppComponent's singletons (set by app.hilt.MyApplicationInjector before onCreate),
 * Firebase, the foreground tracking the notifications ask, and the notification alarms.
 */
class MyApplication : HiltBaseApplication() {

    @Inject lateinit var preferencesManager: PreferencesManager
    @Inject lateinit var utilsManager: UtilsManager
    @Inject lateinit var paymentHelper: PaymentHelper
    @Inject lateinit var soundManager: SoundManager
    @Inject lateinit var analyticsEventsManager: AnalyticsEventsManager
    @Inject lateinit var appScope: CoroutineScope
    @Inject lateinit var dataStoreManager: DataStoreManager
    @Inject lateinit var dataSyncManager: DataSyncManager
    @Inject lateinit var remoteConfigManager: RemoteConfigManager

    override fun onCreate() {
        // No manifest merging here, so Firebase's init provider does not run
        FirebaseApp.initializeApp(this)
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(BackgroundListener)
        utilsManager.initialize()
    }
}
