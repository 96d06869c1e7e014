/*
 * Base FrameLayout that injects its FtdLayout subclass through Hilt from inside its own
 * constructor. inject goes through generatedComponent to a ViewComponentManager that is created
 * lazily and then kept. It casts the component to FtdLayoutGeneratedInjector and passes the view
 * to injectFtdLayout. The injected flag stops a second injection.
 */
package com.pribevel.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class FtdLayoutBase extends FrameLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected;

  FtdLayoutBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Injection finishes before the FtdLayout constructor body runs. Any FtdLayout field
    // initializer written in its declaration would replace the injected value.
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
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
      ((FtdLayoutGeneratedInjector) generatedComponent())
          .injectFtdLayout((FtdLayout) UnsafeCasts.unsafeCast(this));
    }
  }
}
