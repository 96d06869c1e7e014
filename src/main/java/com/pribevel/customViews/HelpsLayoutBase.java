/*
 * Base ConstraintLayout that injects its HelpsLayout subclass through Hilt during construction.
 * inject takes the component from generatedComponent, backed by a ViewComponentManager that
 * getComponentManager creates once and reuses. It casts the component to
 * HelpsLayoutGeneratedInjector and injects the view. Setting the injected flag first makes repeat
 * calls return without injecting.
 */
package com.pribevel.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HelpsLayoutBase extends ConstraintLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected;

  HelpsLayoutBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    // This runs before the HelpsLayout constructor body. A HelpsLayout field with a declared
    // initial value would be reassigned after injection and lose the injected value.
    inject();
  }

  public final ViewComponentManager getComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((HelpsLayoutGeneratedInjector) generatedComponent())
          .injectHelpsLayout((HelpsLayout) UnsafeCasts.unsafeCast(this));
    }
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
