/*
 * Creates a new AdsManager on every call, passing the context, the app coroutine scope and the
 * analytics, data-sync, sound and utility managers straight to its constructor. Any
 * single-instance rule belongs to whatever calls provide.
 */
package com.pribevel.di;

import android.content.Context;

import com.pribevel.managers.AnalyticsEventsManager;
import com.pribevel.managers.DataSyncManager;
import com.pribevel.managers.SoundManager;
import com.pribevel.managers.UtilsManager;
import com.pribevel.managers.adsManager.AdsManager;

import kotlinx.coroutines.CoroutineScope;

public final class AdsManagerFactory {
  private AdsManagerFactory() {
  }

  public static AdsManager provide(Context context, CoroutineScope appScope, AnalyticsEventsManager analyticsEventsManager, DataSyncManager dataSyncManager, SoundManager soundManager, UtilsManager utilsManager) {
    return new AdsManager(context, appScope, analyticsEventsManager, dataSyncManager, soundManager, utilsManager);
  }
}
