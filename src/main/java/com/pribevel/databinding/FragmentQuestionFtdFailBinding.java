/*
 * Wraps the ftd fail screen, giving callers its back, next and retry buttons under a LinearLayout
 * root. Both inflate overloads inflate the layout and pass its root to bind. bind resolves the
 * three buttons by ID or throws, so a returned binding always has all three.
 */
package com.pribevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevel.celebquiz.R;

/**
 * The view binding of res/layout/fragment_question_ftd_fail.xml, as the view-binding generator writes it.
 */
public final class FragmentQuestionFtdFailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final Button btnRetry;

    /**
     * Private constructor; bind calls it only after all three lookups have succeeded.
     */
    private FragmentQuestionFtdFailBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull Button btnNext, @NonNull Button btnRetry) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnNext = btnNext;
        this.btnRetry = btnRetry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuestionFtdFailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, leaving the root detached for the caller to
        // place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuestionFtdFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps inflate's return value the layout root. parent, when given, only provides
        // layout params until addView, which needs it non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_question_ftd_fail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuestionFtdFailBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go btn_back, btn_next, btn_retry and stop at the first miss with id still set.
        // With btn_next absent, the message names btn_next and btn_retry is not searched.
        missingId: {
            id = R.id.btn_back;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.btn_next;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            id = R.id.btn_retry;
            Button btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentQuestionFtdFailBinding((LinearLayout) rootView, btnBack, btnNext, btnRetry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
