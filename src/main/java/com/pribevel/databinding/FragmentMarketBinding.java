/*
 * Binds the market screen, a layout consisting of one RecyclerView, so rvMarket is simply the root
 * under its ID-based name. Either inflate overload inflates the layout and hands the root to bind,
 * which checks for null and casts with no child search.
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
 * The view binding of res/layout/fragment_market.xml, as the view-binding generator writes it.
 */
public final class FragmentMarketBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvMarket;

    private FragmentMarketBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvMarket) {
        this.rootView = rootView;
        this.rvMarket = rvMarket;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // inflate is not asked to attach, so it returns the RecyclerView. Attaching happens with
        // addView and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_market, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMarketBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the root is not a RecyclerView; rvMarket and
        // getRoot then share one view.
        RecyclerView rvMarket = (RecyclerView) rootView;
        return new FragmentMarketBinding((RecyclerView) rootView, rvMarket);
    }
}
