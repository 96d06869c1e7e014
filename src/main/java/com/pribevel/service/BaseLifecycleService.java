/*
 * Creates the service's component manager on first use and injects the service's fields once, in
 * onCreate before LifecycleService's own onCreate, through the injector interface that matches the
 * service's class.
 */
package com.pribevel.service;

import androidx.annotation.CallSuper;
import androidx.lifecycle.LifecycleService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects MigrationDbService and DailyNotificationService from the service component in onCreate(), before
 * super.onCreate(); the injector method is picked by the service's type.
 */
public abstract class BaseLifecycleService extends LifecycleService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Set before injecting, so a second inject() call returns without touching the component again.
   */
  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked creation under the lock keeps a single ServiceComponentManager per service
    // even if two threads ask at once.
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
      Object component = generatedComponent();
      // Every subclass other than MigrationDbService is injected as a DailyNotificationService.
      if (this instanceof MigrationDbService) {
        ((MigrationDbServiceGeneratedInjector) component)
            .injectMigrationDbService(UnsafeCasts.<MigrationDbService>unsafeCast(this));
      } else {
        ((DailyNotificationServiceGeneratedInjector) component)
            .injectDailyNotificationService(UnsafeCasts.<DailyNotificationService>unsafeCast(this));
      }
    }
  }
}
