/*
 * Binds the view_helps layout: a LinearLayout root holding two TextViews, the coins text and the
 * hints button. inflate inflates without attaching, adds the root to the parent only when asked,
 * and hands it to bind. bind looks up each required child by ID and fails on the first one
 * missing. Callers reach the two views through the public final fields and the root through
 * getRoot.
 */
package com.pribevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevel.celebquiz.R;

/**
 * The view binding of res/layout/view_helps.xml, as the view-binding generator writes it.
 */
public final class ViewHelpsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCoins;

    @NonNull
    public final TextView btnHints;

    private ViewHelpsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCoins, @NonNull TextView btnHints) {
        this.rootView = rootView;
        this.tvCoins = tvCoins;
        this.btnHints = btnHints;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHelpsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHelpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_helps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHelpsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break out of this block leaves id
        // naming the child that was not found. The method returns only when both children are
        // found.
        missingId: {
            id = R.id.tv_coins;
            TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvCoins == null) {
                break missingId;
            }
            id = R.id.btn_hints;
            TextView btnHints = ViewBindings.findChildViewById(rootView, id);
            if (btnHints == null) {
                break missingId;
            }
            // The root must be a LinearLayout; any other root fails this cast with
            // ClassCastException.
            return new ViewHelpsBinding((LinearLayout) rootView, tvCoins, btnHints);
        }
        // getResourceName turns the missing ID into its full resource name, so the message says
        // which child the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
