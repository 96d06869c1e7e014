/*
 * Binds the levels screen, whose layout is just a RecyclerView, so getRoot and rvLevels return one
 * and the same view. Inflating through either overload ends in bind, which null-checks and casts
 * the root without any ID lookup.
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
 * The view binding of res/layout/fragment_levels.xml, as the view-binding generator writes it.
 */
public final class FragmentLevelsBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvLevels;

    private FragmentLevelsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvLevels) {
        this.rootView = rootView;
        this.rvLevels = rvLevels;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLevelsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLevelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Keeping the attach flag false makes inflate return the RecyclerView itself. parent may
        // be null unless attachToParent is true, because addView is called on it then.
        View root = inflater.inflate(R.layout.fragment_levels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLevelsBinding bind(@NonNull View rootView) {
        // The annotation alone does not stop a null argument, so this check raises a
        // NullPointerException here instead of a later, less clear failure.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView rvLevels = (RecyclerView) rootView;
        return new FragmentLevelsBinding((RecyclerView) rootView, rvLevels);
    }
}
