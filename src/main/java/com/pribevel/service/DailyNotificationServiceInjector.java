/*
 * Static setters, one per injected field of DailyNotificationService, each writing the value
 * straight into the field, which therefore can't be private; the private constructor allows no
 * instances.
 */
package com.pribevel.service;

import com.pribevel.db.PribevelDatabase;
import com.pribevel.managers.AnalyticsEventsManager;
import com.pribevel.managers.DataSyncManager;
import com.pribevel.managers.PreferencesManager;
import com.pribevel.managers.UtilsManager;

public final class DailyNotificationServiceInjector {
  private DailyNotificationServiceInjector() {
  }

  /**
   * No check is made, so each call overwrites what the field held.
   */
  public static void injectPreferencesManager(DailyNotificationService instance, PreferencesManager value) {
    instance.preferencesManager = value;
  }

  public static void injectDataSyncManager(DailyNotificationService instance, DataSyncManager value) {
    instance.dataSyncManager = value;
  }

  /**
   * The method's name follows the type, but the field it writes is pribevelDb.
   */
  public static void injectPribevelDatabase(DailyNotificationService instance, PribevelDatabase value) {
    instance.pribevelDb = value;
  }

  public static void injectAnalyticsEventsManager(DailyNotificationService instance, AnalyticsEventsManager value) {
    instance.analyticsEventsManager = value;
  }

  public static void injectUtilsManager(DailyNotificationService instance, UtilsManager value) {
    instance.utilsManager = value;
  }
}
