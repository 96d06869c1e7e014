/*
 * Wraps the all-questions screen, a layout made of a single RecyclerView, and exposes that root
 * both through getRoot and as rvQuestions. Either inflate overload inflates it and calls bind,
 * which only checks for null and casts because there are no children to look up.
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
 * The view binding of res/layout/fragment_all_questions.xml, as the view-binding generator writes it.
 */
public final class FragmentAllQuestionsBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvQuestions;

    private FragmentAllQuestionsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvQuestions) {
        this.rootView = rootView;
        this.rvQuestions = rvQuestions;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAllQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With the attach flag false, inflate returns this layout's root, not parent. When
        // attaching is asked for, it happens through addView and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_all_questions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAllQuestionsBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Both fields point at the same view, so changes made through rvQuestions show through
        // getRoot and the other way round.
        RecyclerView rvQuestions = (RecyclerView) rootView;
        return new FragmentAllQuestionsBinding((RecyclerView) rootView, rvQuestions);
    }
}
