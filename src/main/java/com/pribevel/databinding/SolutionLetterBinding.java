/*
 * Binds a single solution letter whose layout root is a TextView. inflate creates solution_letter,
 * and bind stores that TextView as rootView and again as tvSolution, with no lookup by id.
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
 * The view binding of res/layout/solution_letter.xml, as the view-binding generator writes it.
 */
public final class SolutionLetterBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same TextView as rootView.
     */
    @NonNull
    public final TextView tvSolution;

    private SolutionLetterBinding(@NonNull TextView rootView, @NonNull TextView tvSolution) {
        this.rootView = rootView;
        this.tvSolution = tvSolution;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the view is neither attached nor given layout parameters from
     * a container.
     */
    @NonNull
    public static SolutionLetterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SolutionLetterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.solution_letter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SolutionLetterBinding bind(@NonNull View rootView) {
        // A null view throws NullPointerException naming "rootView". A root of another type throws
        // ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView tvSolution = (TextView) rootView;
        return new SolutionLetterBinding((TextView) rootView, tvSolution);
    }
}
