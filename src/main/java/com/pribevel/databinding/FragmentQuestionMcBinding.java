/*
 * Binds the question screen layout: inflate builds the view tree from fragment_question_mc and
 * hands its root to bind. bind looks up ten child views by id and stores them in public final
 * fields for the caller to use. A binding is fixed once built, and getRoot returns the
 * ConstraintLayout that the caller puts on screen. Both entry points throw when a required child
 * is absent, so the layout and this class must keep the same ids and view types.
 */
package com.pribevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevel.celebquiz.R;
import com.pribevel.customViews.HelpsLayout;
import com.pribevel.customViews.QuestionImageLayout;

/**
 * The view binding of res/layout/fragment_question_mc.xml, as the view-binding generator writes it.
 */
public final class FragmentQuestionMcBinding implements ViewBinding {
    /**
     * Root of the inflated tree, cast from the view passed to bind. It is kept private and exposed
     * only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HelpsLayout layoutHelps;

    @NonNull
    public final ProgressBar pbLevelProgress;

    @NonNull
    public final TextView tvLevelProgress;

    @NonNull
    public final CardView cvQuestion;

    @NonNull
    public final QuestionImageLayout layoutQuestionImage;

    @NonNull
    public final RecyclerView rvAnswers;

    @NonNull
    public final TextView btnShareWhatsapp;

    @NonNull
    public final TextView btnShareInstagram;

    @NonNull
    public final TextView btnShareLine;

    @NonNull
    public final TextView tvTutorial;

    /**
     * Private, so every instance goes through bind, which stores an argument only after finding it
     * in the tree.
     */
    private FragmentQuestionMcBinding(@NonNull ConstraintLayout rootView, @NonNull HelpsLayout layoutHelps, @NonNull ProgressBar pbLevelProgress, @NonNull TextView tvLevelProgress, @NonNull CardView cvQuestion, @NonNull QuestionImageLayout layoutQuestionImage, @NonNull RecyclerView rvAnswers, @NonNull TextView btnShareWhatsapp, @NonNull TextView btnShareInstagram, @NonNull TextView btnShareLine, @NonNull TextView tvTutorial) {
        this.rootView = rootView;
        this.layoutHelps = layoutHelps;
        this.pbLevelProgress = pbLevelProgress;
        this.tvLevelProgress = tvLevelProgress;
        this.cvQuestion = cvQuestion;
        this.layoutQuestionImage = layoutQuestionImage;
        this.rvAnswers = rvAnswers;
        this.btnShareWhatsapp = btnShareWhatsapp;
        this.btnShareInstagram = btnShareInstagram;
        this.btnShareLine = btnShareLine;
        this.tvTutorial = tvTutorial;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is not
     * attached. The caller must add getRoot to a view itself.
     */
    @NonNull
    public static FragmentQuestionMcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a parent, the inflater uses it to build the root's layout parameters but does not
     * attach the root, because false is passed. Attaching is done here with addView only when
     * attachToParent is true, and that case needs a non-null parent.
     */
    @NonNull
    public static FragmentQuestionMcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_question_mc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuestionMcBinding bind(@NonNull View rootView) {
        // Set to each id just before its lookup, so when the labelled block is left early it still
        // holds the id of the first view that was not found.
        int id;
        // Lookups run in a fixed order and the first null breaks out. For example, if rv_answers
        // is missing, the three share views and the tutorial text are never searched, and the
        // message names rv_answers.
        missingId: {
            id = R.id.layout_helps;
            HelpsLayout layoutHelps = ViewBindings.findChildViewById(rootView, id);
            if (layoutHelps == null) {
                break missingId;
            }
            id = R.id.pb_level_progress;
            ProgressBar pbLevelProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbLevelProgress == null) {
                break missingId;
            }
            id = R.id.tv_level_progress;
            TextView tvLevelProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelProgress == null) {
                break missingId;
            }
            id = R.id.cv_question;
            CardView cvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (cvQuestion == null) {
                break missingId;
            }
            id = R.id.layout_question_image;
            QuestionImageLayout layoutQuestionImage = ViewBindings.findChildViewById(rootView, id);
            if (layoutQuestionImage == null) {
                break missingId;
            }
            id = R.id.rv_answers;
            RecyclerView rvAnswers = ViewBindings.findChildViewById(rootView, id);
            if (rvAnswers == null) {
                break missingId;
            }
            id = R.id.btn_share_whatsapp;
            TextView btnShareWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (btnShareWhatsapp == null) {
                break missingId;
            }
            id = R.id.btn_share_instagram;
            TextView btnShareInstagram = ViewBindings.findChildViewById(rootView, id);
            if (btnShareInstagram == null) {
                break missingId;
            }
            id = R.id.btn_share_line;
            TextView btnShareLine = ViewBindings.findChildViewById(rootView, id);
            if (btnShareLine == null) {
                break missingId;
            }
            id = R.id.tv_tutorial;
            TextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
            if (tvTutorial == null) {
                break missingId;
            }
            // Reached only when all ten lookups succeeded. The cast throws ClassCastException if
            // the root view is not a ConstraintLayout.
            return new FragmentQuestionMcBinding((ConstraintLayout) rootView, layoutHelps, pbLevelProgress, tvLevelProgress, cvQuestion, layoutQuestionImage, rvAnswers, btnShareWhatsapp, btnShareInstagram, btnShareLine, tvTutorial);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
