/*
 * Fills the receiver's injected fields on its first broadcast, through the component that
 * BroadcastReceiverComponentManager returns for the context; later broadcasts skip injection.
 */
package com.pribevel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects BootReceiver from the singleton component in onReceive(); the subclass calls super.onReceive first.
 */
public abstract class BootReceiverBase extends BroadcastReceiver {
  private volatile boolean injected = false;
  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    // Double-checked flag: the volatile read avoids taking the lock once injected, and the second
    // check under the lock keeps two threads from both injecting.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((BootReceiverGeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))
              .injectBootReceiver(UnsafeCasts.<BootReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
