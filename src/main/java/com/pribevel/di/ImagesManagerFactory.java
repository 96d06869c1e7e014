/*
 * Creates an ImagesManager from the context, the app coroutine scope, the Room database and the
 * utility, analytics and data-sync managers, handing them to the constructor unchanged. Each call
 * returns a new instance.
 */
package com.pribevel.di;

import android.content.Context;

import com.pribevel.db.PribevelDatabase;
import com.pribevel.managers.AnalyticsEventsManager;
import com.pribevel.managers.DataSyncManager;
import com.pribevel.managers.ImagesManager;
import com.pribevel.managers.UtilsManager;

import kotlinx.coroutines.CoroutineScope;

public final class ImagesManagerFactory {
  private ImagesManagerFactory() {
  }

  public static ImagesManager provide(Context context, CoroutineScope appScope, PribevelDatabase database, UtilsManager utilsManager, AnalyticsEventsManager analyticsEventsManager, DataSyncManager dataSyncManager) {
    return new ImagesManager(context, appScope, database, utilsManager, analyticsEventsManager, dataSyncManager);
  }
}
