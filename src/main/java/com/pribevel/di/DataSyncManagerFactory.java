/*
 * Creates a DataSyncManager from the context plus the preferences, data-store, analytics,
 * remote-config and utility managers, so those must be built first. The ads, content repository,
 * images, migration, payment and sound factories then take its result.
 */
package com.pribevel.di;

import android.content.Context;

import com.pribevel.managers.AnalyticsEventsManager;
import com.pribevel.managers.DataStoreManager;
import com.pribevel.managers.DataSyncManager;
import com.pribevel.managers.PreferencesManager;
import com.pribevel.managers.RemoteConfigManager;
import com.pribevel.managers.UtilsManager;

public final class DataSyncManagerFactory {
  private DataSyncManagerFactory() {
  }

  public static DataSyncManager provide(Context context, PreferencesManager preferencesManager, DataStoreManager dataStoreManager, AnalyticsEventsManager analyticsEventsManager, RemoteConfigManager remoteConfigManager, UtilsManager utilsManager) {
    return new DataSyncManager(context, preferencesManager, dataStoreManager, analyticsEventsManager, remoteConfigManager, utilsManager);
  }
}
