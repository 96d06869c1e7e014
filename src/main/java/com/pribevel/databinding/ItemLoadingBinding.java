/*
 * Binds the loading item layout, which exposes no child views. inflate creates item_loading, and
 * bind only casts the root to FrameLayout, so getRoot is the single view a caller gets.
 */
package com.pribevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevel.celebquiz.R;

/**
 * The view binding of res/layout/item_loading.xml, as the view-binding generator writes it.
 */
public final class ItemLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ItemLoadingBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout parameters only. The view joins it just when attachToParent is
     * true, and that case needs a non-null parent.
     */
    @NonNull
    public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLoadingBinding bind(@NonNull View rootView) {
        // A null view throws NullPointerException with the message "rootView". Any root other than
        // a FrameLayout throws ClassCastException at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemLoadingBinding((FrameLayout) rootView);
    }
}
