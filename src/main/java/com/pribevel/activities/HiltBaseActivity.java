/*
 * Base activity that gives a MainActivity its Hilt activity component and field injection. The
 * constructor registers a listener. When the context becomes available, injectOnce asks
 * generatedComponent for the component and passes this activity to injectMainActivity.
 * getComponentManager builds the component manager on the first call and reuses it after that. The
 * same component backs the view-model factory override below.
 */
package com.pribevel.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltBaseActivity<VB extends androidx.viewbinding.ViewBinding>
        extends BaseActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked null test in getComponentManager sees a fully built
     * manager when another thread created it.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before the injection call, so any later call of injectOnce does nothing.
     */
    private boolean injected = false;

    HiltBaseActivity() {
        registerContextListener();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * The cast requires the runtime object to be a MainActivity.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((MainActivityGeneratedInjector) generatedComponent()).injectMainActivity(
                    (MainActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)
            );
        }
    }

    // Injects as soon as a context becomes available.
    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }
}
