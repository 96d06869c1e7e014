/*
 * Wraps the clear_board layout, whose root is a single TextView that is also exposed as
 * clearButton. inflate creates that view from R.layout.clear_board and hands it to bind, which
 * does no child lookups and only casts.
 */
package com.pribevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevel.celebquiz.R;

/**
 * The view binding of res/layout/clear_board.xml, as the view-binding generator writes it.
 */
public final class ClearBoardBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView clearButton;

    private ClearBoardBinding(@NonNull TextView rootView, @NonNull TextView clearButton) {
        this.rootView = rootView;
        this.clearButton = clearButton;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ClearBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClearBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.clear_board, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClearBoardBinding bind(@NonNull View rootView) {
        // A null view would otherwise pass both casts below and yield a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root itself is the button, so clearButton and getRoot return the same object; a root
        // of any other type throws ClassCastException.
        TextView clearButton = (TextView) rootView;
        return new ClearBoardBinding((TextView) rootView, clearButton);
    }
}
