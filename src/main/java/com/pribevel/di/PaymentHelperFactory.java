/*
 * Creates a PaymentHelper from the context, the app coroutine scope, the analytics, sound and
 * data-sync managers, the ads manager, the Room database and the utility manager. It depends on
 * the ads manager, so AdsManagerFactory's result must exist first. Each call builds a new helper.
 */
package com.pribevel.di;

import android.content.Context;

import com.pribevel.db.PribevelDatabase;
import com.pribevel.managers.AnalyticsEventsManager;
import com.pribevel.managers.DataSyncManager;
import com.pribevel.managers.SoundManager;
import com.pribevel.managers.UtilsManager;
import com.pribevel.managers.adsManager.AdsManager;

import kotlinx.coroutines.CoroutineScope;
import managers.PaymentHelper;

public final class PaymentHelperFactory {
  private PaymentHelperFactory() {
  }

  public static PaymentHelper provide(Context context, CoroutineScope appScope, AnalyticsEventsManager analyticsEventsManager, SoundManager soundManager, DataSyncManager dataSyncManager, AdsManager adsManager, PribevelDatabase database, UtilsManager utilsManager) {
    return new PaymentHelper(context, appScope, analyticsEventsManager, soundManager, dataSyncManager, adsManager, database, utilsManager);
  }
}
