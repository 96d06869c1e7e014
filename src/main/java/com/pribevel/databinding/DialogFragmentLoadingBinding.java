/*
 * Binds the loading dialog layout: a FrameLayout root holding a LoadingView. inflate builds the
 * tree from R.layout.dialog_fragment_loading and passes the root to bind. bind needs only one
 * lookup, so it checks loading_view directly and throws a NullPointerException with its resource
 * name when it is absent.
 */
package com.pribevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevel.celebquiz.R;
import com.pribevel.customViews.LoadingView;

/**
 * The view binding of res/layout/dialog_fragment_loading.xml, as the view-binding generator writes it.
 */
public final class DialogFragmentLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LoadingView loadingView;

    private DialogFragmentLoadingBinding(@NonNull FrameLayout rootView, @NonNull LoadingView loadingView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent, if given, shapes LayoutParams only; a non-null parent is required when
        // attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.dialog_fragment_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentLoadingBinding bind(@NonNull View rootView) {
        int id = R.id.loading_view;
        LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
        // With a single required child there is no labeled block; the error is raised in place.
        if (loadingView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast assumes the root view is a FrameLayout; another type throws ClassCastException.
        return new DialogFragmentLoadingBinding((FrameLayout) rootView, loadingView);
    }
}
