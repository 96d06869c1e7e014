/*
 * Implemented by the service component; BaseLifecycleService calls it for non-migration services.
 */
package com.pribevel.service;

public interface DailyNotificationServiceGeneratedInjector {
  void injectDailyNotificationService(DailyNotificationService dailyNotificationService);
}
