/*
 * Binds the statistics layout, whose only view is its root RecyclerView. inflate creates
 * fragment_statistics, and bind wraps the returned view, storing it as both rootView and
 * rvStatistics.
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
 * The view binding of res/layout/fragment_statistics.xml, as the view-binding generator writes it.
 */
public final class FragmentStatisticsBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * Same object as rootView, not a child found by id.
     */
    @NonNull
    public final RecyclerView rvStatistics;

    private FragmentStatisticsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvStatistics) {
        this.rootView = rootView;
        this.rvStatistics = rvStatistics;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against the parent for layout parameters only, then adds the view to it when
     * attachToParent is true. A true flag with a null parent fails at addView.
     */
    @NonNull
    public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStatisticsBinding bind(@NonNull View rootView) {
        // The explicit null check gives the message "rootView". A root that is not a RecyclerView
        // instead fails the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView rvStatistics = (RecyclerView) rootView;
        return new FragmentStatisticsBinding((RecyclerView) rootView, rvStatistics);
    }
}
