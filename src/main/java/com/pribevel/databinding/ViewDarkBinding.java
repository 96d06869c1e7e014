/*
 * Wraps the inflated view_dark layout, which has no child views to look up, so the binding only
 * holds and returns its root. Both inflate overloads end in bind, which is also the entry point
 * for a view inflated elsewhere.
 */
package com.pribevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevel.celebquiz.R;

/**
 * The view binding of res/layout/view_dark.xml, as the view-binding generator writes it.
 */
public final class ViewDarkBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ViewDarkBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false still gives the root the parent's layout params and leaves
        // the adding to the next step. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.view_dark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDarkBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewDarkBinding(rootView);
    }
}
