/*
 * Binds the topics layout, a single RecyclerView that is also the root. inflate creates
 * fragment_topics, and bind casts the returned view and stores it twice, as rootView and as
 * rvTopics.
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
 * The view binding of res/layout/fragment_topics.xml, as the view-binding generator writes it.
 */
public final class FragmentTopicsBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * Refers to the root itself, not to a child found by id.
     */
    @NonNull
    public final RecyclerView rvTopics;

    private FragmentTopicsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvTopics) {
        this.rootView = rootView;
        this.rvTopics = rvTopics;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate with no parent and no attaching; the caller places getRoot where it is
     * needed.
     */
    @NonNull
    public static FragmentTopicsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_topics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopicsBinding bind(@NonNull View rootView) {
        // A null view throws NullPointerException naming "rootView". No id lookup follows, because
        // the root is the only view.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView rvTopics = (RecyclerView) rootView;
        return new FragmentTopicsBinding((RecyclerView) rootView, rvTopics);
    }
}
