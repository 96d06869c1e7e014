/*
 * Gives dialog fragments their Hilt wiring. On attach, the fragment's context is wrapped in a
 * component context and the subclass is injected once, through injectMembers, with the fragment
 * component. getContext and the layout inflater both expose wrapped contexts. The component
 * manager is created lazily under a lock and backs generatedComponent. View models come from
 * Hilt's factory layered over the default one.
 */
package com.pribevel.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * The Hilt part of every dialog, as HiltBaseFragment is for the screens: the context wrapper (over the
 * dialog's inflater too), the component, one injection on attach through the subclass's injectMembers,
 * and the Hilt view-model factory.
 */
public abstract class HiltBaseDialogFragment<VB extends ViewBinding> extends BaseDialogFragment<VB>
        implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * When true, getContext keeps returning the wrapper even after the fragment has detached.
     */
    private boolean disableGetContextFix;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Fragment's onAttach(Context) itself calls the Activity overload, so both overrides run for
     * one attach; this flag keeps injection to a single time.
     */
    private boolean injected = false;

    /** One line per dialog: ((XGeneratedInjector) fragmentComponent).injectX(this). */
    protected abstract void injectMembers(Object fragmentComponent);

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @CallSuper
    @MainThread
    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects an attach to a different activity: once the wrapper exists, its activity must be
        // the one now attaching.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // The context the dialog's views see; Hilt views unwrap it to the activity.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only here, together with creating the wrapper, so the flag keeps the value
            // taken on the first attach.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach unless the fix is disabled, there is no base context, so
        // this returns null as a plain Fragment would.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater from the base class too, so views inflated through it see a
        // component-aware context instead of the raw one.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            injectMembers(generatedComponent());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Layers Hilt's view-model factory over the superclass's default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
