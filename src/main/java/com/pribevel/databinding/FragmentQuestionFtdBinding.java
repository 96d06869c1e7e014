/*
 * Wraps the ftd question screen: a LinearLayout root holding the project's FtdLayout and
 * HelpsFtdLayout views plus the tv_found and tv_timer text views. Either inflate overload inflates
 * the layout and calls bind. bind finds the four views by ID and builds the binding only when all
 * of them are there.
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
import com.pribevel.customViews.FtdLayout;
import com.pribevel.customViews.HelpsFtdLayout;

/**
 * The view binding of res/layout/fragment_question_ftd.xml, as the view-binding generator writes it.
 */
public final class FragmentQuestionFtdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FtdLayout ftdLayout;

    @NonNull
    public final HelpsFtdLayout helpsFtdLayout;

    @NonNull
    public final TextView tvFound;

    @NonNull
    public final TextView tvTimer;

    /**
     * Reached only from bind, once every lookup has returned a view.
     */
    private FragmentQuestionFtdBinding(@NonNull LinearLayout rootView, @NonNull FtdLayout ftdLayout, @NonNull HelpsFtdLayout helpsFtdLayout, @NonNull TextView tvFound, @NonNull TextView tvTimer) {
        this.rootView = rootView;
        this.ftdLayout = ftdLayout;
        this.helpsFtdLayout = helpsFtdLayout;
        this.tvFound = tvFound;
        this.tvTimer = tvTimer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuestionFtdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuestionFtdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The attach flag stays false so inflate returns this layout's root rather than parent.
        // addView attaches it afterwards when requested, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_question_ftd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuestionFtdBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run ftd_layout, helps_ftd_layout, tv_found, tv_timer, and the first null breaks
        // out with id holding that ID. If only tv_timer is absent, the first three are found and
        // the exception names tv_timer.
        missingId: {
            id = R.id.ftd_layout;
            // The generic result is assigned to FtdLayout, so a view of another class under
            // ftd_layout throws ClassCastException instead of breaking to the error path.
            FtdLayout ftdLayout = ViewBindings.findChildViewById(rootView, id);
            if (ftdLayout == null) {
                break missingId;
            }
            id = R.id.helps_ftd_layout;
            HelpsFtdLayout helpsFtdLayout = ViewBindings.findChildViewById(rootView, id);
            if (helpsFtdLayout == null) {
                break missingId;
            }
            id = R.id.tv_found;
            TextView tvFound = ViewBindings.findChildViewById(rootView, id);
            if (tvFound == null) {
                break missingId;
            }
            id = R.id.tv_timer;
            TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }
            return new FragmentQuestionFtdBinding((LinearLayout) rootView, ftdLayout, helpsFtdLayout, tvFound, tvTimer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
