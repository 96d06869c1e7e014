/*
 * Holds the application's component manager. On the first onCreate it casts the built component to
 * MyApplicationGeneratedInjector and fills MyApplication's fields before the platform's
 * Application.onCreate runs.
 */
package com.pribevel.app;

import android.app.Application;

import androidx.annotation.CallSuper;

import app.hilt.AppComponent;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Builds AppComponent once, on first request, and injects MyApplication before its onCreate runs; the
 * Hilt runtime finds the graph through this application.
 */
public abstract class HiltBaseApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * The builder receives this application as its ApplicationContextModule, so bindings for the
     * application context resolve to this instance.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> AppComponent.newBuilder()
                    .applicationContextModule(new ApplicationContextModule(HiltBaseApplication.this))
                    .build());
    /**
     * Set before injecting, so repeated onCreate calls inject only once.
     */
    private boolean injected = false;

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            ((MyApplicationGeneratedInjector) generatedComponent())
                    .injectApplication(UnsafeCasts.<MyApplication>unsafeCast(this));
        }
        // Injection precedes super.onCreate, so a subclass reading its injected fields after its
        // own super call finds them set.
        super.onCreate();
    }
}
