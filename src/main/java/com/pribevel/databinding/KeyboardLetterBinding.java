/*
 * Binds a single keyboard letter, a layout whose root is a TextView. inflate creates
 * keyboard_letter, and bind stores that TextView both as rootView and as tvLetter.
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
 * The view binding of res/layout/keyboard_letter.xml, as the view-binding generator writes it.
 */
public final class KeyboardLetterBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same TextView as rootView.
     */
    @NonNull
    public final TextView tvLetter;

    private KeyboardLetterBinding(@NonNull TextView rootView, @NonNull TextView tvLetter) {
        this.rootView = rootView;
        this.tvLetter = tvLetter;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static KeyboardLetterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used for layout parameters while inflating. addView attaches the view only
     * when attachToParent is true, and that case requires a non-null parent.
     */
    @NonNull
    public static KeyboardLetterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.keyboard_letter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeyboardLetterBinding bind(@NonNull View rootView) {
        // A null view throws NullPointerException with the message "rootView". A root that is not
        // a TextView throws ClassCastException at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView tvLetter = (TextView) rootView;
        return new KeyboardLetterBinding((TextView) rootView, tvLetter);
    }
}
