/*
 * Builds one ServiceComponentManager per service on first request; inject() asks it for the
 * component and fills ReturnNotificationService's fields, so subclass code running after
 * super.onCreate() finds them set.
 */
package com.pribevel.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects ReturnNotificationService from the service component in onCreate(), before super.onCreate().
 * The service is only started, never bound.
 */
public abstract class BaseService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Set before the injector call, so a repeated inject() returns at once.
   */
  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public IBinder onBind(Intent intent) {
    // A null binder means a bindService call gets no interface to talk to.
    return null;
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // The volatile field and the second null check under the lock keep concurrent first calls from
    // building two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ReturnNotificationServiceGeneratedInjector) generatedComponent())
          .injectReturnNotificationService(UnsafeCasts.<ReturnNotificationService>unsafeCast(this));
    }
  }
}
