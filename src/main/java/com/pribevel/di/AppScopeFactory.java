package com.pribevel.di;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class AppScopeFactory {
  private AppScopeFactory() {
  }

  /**
   * The app's scope: one failed job does not cancel the others.
   */
  public static CoroutineScope provide() {
    return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
  }
}
