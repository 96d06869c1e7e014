/*
 * Static setters for ReturnNotificationService's two injected fields, each assigning the value
 * directly; the private constructor leaves the class with no instances.
 */
package com.pribevel.service;

import com.pribevel.managers.AnalyticsEventsManager;
import com.pribevel.managers.UtilsManager;

public final class ReturnNotificationServiceInjector {
  private ReturnNotificationServiceInjector() {
  }

  public static void injectAnalyticsEventsManager(ReturnNotificationService instance, AnalyticsEventsManager value) {
    instance.analyticsEventsManager = value;
  }

  public static void injectUtilsManager(ReturnNotificationService instance, UtilsManager value) {
    instance.utilsManager = value;
  }
}
