/*
 * Wraps the ftd finish screen, exposing its bonus and next buttons, a medal image and the tv_coins
 * and tv_time text views under a LinearLayout root. Either inflate overload inflates the layout
 * and hands the root to bind, which looks up the five views by ID in field order. The binding is
 * built only when all five are found; otherwise bind throws with the first missing view's name.
 */
package com.pribevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevel.celebquiz.R;

/**
 * The view binding of res/layout/fragment_question_ftd_finish.xml, as the view-binding generator writes it.
 */
public final class FragmentQuestionFtdFinishBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBonus;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final ImageView ivMedal;

    @NonNull
    public final TextView tvCoins;

    @NonNull
    public final TextView tvTime;

    /**
     * Only bind calls this, and only with views it has checked, so no field can be null.
     */
    private FragmentQuestionFtdFinishBinding(@NonNull LinearLayout rootView, @NonNull Button btnBonus, @NonNull Button btnNext, @NonNull ImageView ivMedal, @NonNull TextView tvCoins, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btnBonus = btnBonus;
        this.btnNext = btnNext;
        this.ivMedal = ivMedal;
        this.tvCoins = tvCoins;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuestionFtdFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuestionFtdFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attaching here makes inflate return the layout's root. The addView below attaches it
        // when asked, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_question_ftd_finish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuestionFtdFinishBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its ID in id before searching, so breaking out leaves the failing ID
        // behind. If iv_medal is missing after btn_bonus and btn_next were found, the exception
        // names iv_medal, and tv_coins and tv_time are not searched.
        missingId: {
            id = R.id.btn_bonus;
            Button btnBonus = ViewBindings.findChildViewById(rootView, id);
            if (btnBonus == null) {
                break missingId;
            }
            id = R.id.btn_next;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            id = R.id.iv_medal;
            ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
            if (ivMedal == null) {
                break missingId;
            }
            id = R.id.tv_coins;
            TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvCoins == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            // Casting assumes the layout root is a LinearLayout; otherwise ClassCastException is
            // thrown here.
            return new FragmentQuestionFtdFinishBinding((LinearLayout) rootView, btnBonus, btnNext, ivMedal, tvCoins, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
