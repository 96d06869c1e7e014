/*
 * Static setters, one per injected field of MigrationDbService, each storing the value directly
 * into the instance's field; the private constructor leaves the class with no instances.
 */
package com.pribevel.service;

import com.pribevel.db.PribevelDatabase;
import com.pribevel.managers.AnalyticsEventsManager;
import com.pribevel.managers.DataSyncManager;
import com.pribevel.managers.PreferencesManager;
import migration.MigrationHelper;

public final class MigrationDbServiceInjector {
  private MigrationDbServiceInjector() {
  }

  public static void injectPreferencesManager(MigrationDbService instance, PreferencesManager value) {
    instance.preferencesManager = value;
  }

  public static void injectPribevelDatabase(MigrationDbService instance, PribevelDatabase value) {
    // Writes the field named database, not one named after the type.
    instance.database = value;
  }

  public static void injectMigrationHelper(MigrationDbService instance, MigrationHelper value) {
    // MigrationHelper comes from the migration package, outside the com.pribevel types the other
    // setters take.
    instance.migrationHelper = value;
  }

  public static void injectAnalyticsEventsManager(MigrationDbService instance, AnalyticsEventsManager value) {
    instance.analyticsEventsManager = value;
  }

  public static void injectDataSyncManager(MigrationDbService instance, DataSyncManager value) {
    instance.dataSyncManager = value;
  }
}
