/*
 * Base view that fills the fields of its ExpoPointView subclass through Hilt while it is being
 * constructed. The constructor calls inject, which gets the component from generatedComponent.
 * getComponentManager builds a ViewComponentManager on first use and keeps it. The component is
 * cast to ExpoPointViewGeneratedInjector and injects the view, and the injected flag turns any
 * later inject call into a no-op.
 */
package com.pribevel.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ExpoPointViewBase extends View implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected;

  ExpoPointViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // This runs before the subclass constructor body. Subclass fields that have declared initial
    // values are assigned after this returns, so such initializers would overwrite the injected
    // values.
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
      ((ExpoPointViewGeneratedInjector) generatedComponent())
          .injectExpoPointView((ExpoPointView) UnsafeCasts.unsafeCast(this));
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
