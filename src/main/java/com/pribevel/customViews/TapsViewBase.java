/*
 * Base View that injects its TapsView subclass through Hilt while it is constructed. The
 * constructor calls inject, which gets the component through generatedComponent. That component
 * comes from a ViewComponentManager that is created on the first call and reused. The component is
 * cast to TapsViewGeneratedInjector and the view is passed to injectTapsView, and the injected
 * flag makes later calls no-ops.
 */
package com.pribevel.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TapsViewBase extends View implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected;

  TapsViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Injection happens before the TapsView constructor body runs. TapsView fields with declared
    // initial values are set after this and would overwrite the injected values.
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
      ((TapsViewGeneratedInjector) generatedComponent())
          .injectTapsView((TapsView) UnsafeCasts.unsafeCast(this));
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
