/*
 * Implemented by the service component; BaseService calls it in inject().
 */
package com.pribevel.service;

public interface ReturnNotificationServiceGeneratedInjector {
  void injectReturnNotificationService(ReturnNotificationService returnNotificationService);
}
