/*
 * Creates a RemoteConfigManager that receives the app coroutine scope, a new one on each call.
 */
package com.pribevel.di;

import com.pribevel.managers.RemoteConfigManager;

import kotlinx.coroutines.CoroutineScope;

public final class RemoteConfigManagerFactory {
  private RemoteConfigManagerFactory() {
  }

  public static RemoteConfigManager provide(CoroutineScope appScope) {
    return new RemoteConfigManager(appScope);
  }
}
