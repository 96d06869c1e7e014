/*
 * Binds the hint chooser dialog layout: a LinearLayout root holding the RecyclerView rvHints.
 * inflate builds the tree from R.layout.dialog_choose_hint and passes it to bind. bind finds
 * rvHints by id among the root's descendants and throws a NullPointerException naming rv_hints
 * when it is absent.
 */
package com.pribevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevel.celebquiz.R;

/**
 * The view binding of res/layout/dialog_choose_hint.xml, as the view-binding generator writes it.
 */
public final class DialogChooseHintBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvHints;

    private DialogChooseHintBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvHints) {
        this.rootView = rootView;
        this.rvHints = rvHints;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChooseHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChooseHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies LayoutParams here; attachment happens afterwards through
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_choose_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChooseHintBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rv_hints;
            RecyclerView rvHints = ViewBindings.findChildViewById(rootView, id);
            if (rvHints == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so binding a root of another view type throws
            // ClassCastException.
            return new DialogChooseHintBinding((LinearLayout) rootView, rvHints);
        }
        // Reached only by break; this turns the int id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
