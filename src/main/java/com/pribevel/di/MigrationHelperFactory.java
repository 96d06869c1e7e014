/*
 * Builds a MigrationHelper from the preferences and data-sync managers, returning a new helper
 * each time provide runs.
 */
package com.pribevel.di;

import com.pribevel.managers.DataSyncManager;
import com.pribevel.managers.PreferencesManager;

import migration.MigrationHelper;

public final class MigrationHelperFactory {
  private MigrationHelperFactory() {
  }

  public static MigrationHelper provide(PreferencesManager preferencesManager, DataSyncManager dataSyncManager) {
    return new MigrationHelper(preferencesManager, dataSyncManager);
  }
}
