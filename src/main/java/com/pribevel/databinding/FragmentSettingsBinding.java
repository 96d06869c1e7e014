/*
 * Binds the settings layout, whose root is itself a RecyclerView, so no child lookup is needed.
 * inflate creates the view from fragment_settings, and bind wraps it, storing the same object as
 * both the root and rvSettings.
 */
package com.pribevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribevel.celebquiz.R;

/**
 * The view binding of res/layout/fragment_settings.xml, as the view-binding generator writes it.
 */
public final class FragmentSettingsBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * Same object as rootView, because the layout has no other views to bind.
     */
    @NonNull
    public final RecyclerView rvSettings;

    private FragmentSettingsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvSettings) {
        this.rootView = rootView;
        this.rvSettings = rvSettings;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters during inflation. The view is added to it only
     * when attachToParent is true, and that case needs a non-null parent.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // A null view raises NullPointerException with the message "rootView". A view that is not
        // a RecyclerView fails at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView rvSettings = (RecyclerView) rootView;
        return new FragmentSettingsBinding((RecyclerView) rootView, rvSettings);
    }
}
