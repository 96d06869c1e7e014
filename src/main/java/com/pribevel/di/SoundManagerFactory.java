/*
 * Creates a SoundManager from the context, the app coroutine scope and the data-sync manager.
 * Every call returns a separate instance.
 */
package com.pribevel.di;

import android.content.Context;

import com.pribevel.managers.DataSyncManager;
import com.pribevel.managers.SoundManager;

import kotlinx.coroutines.CoroutineScope;

public final class SoundManagerFactory {
  private SoundManagerFactory() {
  }

  public static SoundManager provide(Context context, CoroutineScope appScope, DataSyncManager dataSyncManager) {
    return new SoundManager(context, appScope, dataSyncManager);
  }
}
