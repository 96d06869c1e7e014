/*
 * Binds the about screen, whose whole layout is one RecyclerView, so the root and rvAbout are the
 * same object. Both inflate overloads inflate the layout and call bind, which only casts the root
 * and needs no child lookup.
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
 * The view binding of res/layout/fragment_about.xml, as the view-binding generator writes it.
 */
public final class FragmentAboutBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvAbout;

    private FragmentAboutBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvAbout) {
        this.rootView = rootView;
        this.rvAbout = rvAbout;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflated RecyclerView as the return value; parent, if given, only
        // supplies layout params until the addView below.
        View root = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAboutBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so a null root is rejected here with the
        // parameter's name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a RecyclerView throws ClassCastException.
        RecyclerView rvAbout = (RecyclerView) rootView;
        return new FragmentAboutBinding((RecyclerView) rootView, rvAbout);
    }
}
