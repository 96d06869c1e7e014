/*
 * Binds a level card: inflate creates level_mc_open, and bind looks up eight child views by id
 * under the root CardView. Among them is a nested CardView, cv_action, and all eight are kept in
 * public final fields. The binding is built only when every lookup succeeds; otherwise bind
 * throws, naming the first id not found. Callers reach the outer card through getRoot.
 */
package com.pribevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevel.celebquiz.R;

/**
 * The view binding of res/layout/level_mc_open.xml, as the view-binding generator writes it.
 */
public final class LevelMcOpenBinding implements ViewBinding {
    /**
     * The outer card, separate from cvAction, which is a CardView found inside it.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView tvLevelNum;

    @NonNull
    public final TextView tvQuestionsCount;

    @NonNull
    public final TextView tvResult;

    /**
     * Nested card found by id under the root, not the root itself.
     */
    @NonNull
    public final CardView cvAction;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvTimer;

    @NonNull
    public final ImageView ivComplete;

    @NonNull
    public final ProgressBar progressBar;

    private LevelMcOpenBinding(@NonNull CardView rootView, @NonNull TextView tvLevelNum, @NonNull TextView tvQuestionsCount, @NonNull TextView tvResult, @NonNull CardView cvAction, @NonNull TextView tvAction, @NonNull TextView tvTimer, @NonNull ImageView ivComplete, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.tvLevelNum = tvLevelNum;
        this.tvQuestionsCount = tvQuestionsCount;
        this.tvResult = tvResult;
        this.cvAction = cvAction;
        this.tvAction = tvAction;
        this.tvTimer = tvTimer;
        this.ivComplete = ivComplete;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, leaving the card unattached and without layout parameters from a
     * container.
     */
    @NonNull
    public static LevelMcOpenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent shapes layout parameters only. Attaching happens through addView when
     * attachToParent is true, and that case needs a non-null parent.
     */
    @NonNull
    public static LevelMcOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.level_mc_open, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LevelMcOpenBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress so the failure branch can report it.
        int id;
        // The eight lookups run in the declared order, and the first null leaves the block. If
        // tv_timer and progress_bar were both absent, the message would name tv_timer, because it
        // is searched first.
        missingId: {
            id = R.id.tv_level_num;
            TextView tvLevelNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelNum == null) {
                break missingId;
            }
            id = R.id.tv_questions_count;
            TextView tvQuestionsCount = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionsCount == null) {
                break missingId;
            }
            id = R.id.tv_result;
            TextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }
            id = R.id.cv_action;
            CardView cvAction = ViewBindings.findChildViewById(rootView, id);
            if (cvAction == null) {
                break missingId;
            }
            id = R.id.tv_action;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }
            id = R.id.tv_timer;
            TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }
            id = R.id.iv_complete;
            ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
            if (ivComplete == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // The cast to CardView throws ClassCastException if the layout root is another view
            // type.
            return new LevelMcOpenBinding((CardView) rootView, tvLevelNum, tvQuestionsCount, tvResult, cvAction, tvAction, tvTimer, ivComplete, progressBar);
        }
        // getResourceName maps the numeric id to its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
