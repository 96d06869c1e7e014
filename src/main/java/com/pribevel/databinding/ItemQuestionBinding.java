/*
 * Binds one question item: inflate creates item_question, and bind finds the card, the two images,
 * the question image layout and an included view with id view_dark. The root ConstraintLayout is
 * stored twice, as rootView and as layoutRoot. view_dark is passed to ViewDarkBinding.bind and
 * kept as that binding rather than as a plain view. A missing child stops bind with an exception
 * naming that id.
 */
package com.pribevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevel.celebquiz.R;
import com.pribevel.customViews.QuestionImageLayout;

/**
 * The view binding of res/layout/item_question.xml, as the view-binding generator writes it.
 */
public final class ItemQuestionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvQuestion;

    @NonNull
    public final ImageView ivBadge;

    @NonNull
    public final ImageView ivChecked;

    @NonNull
    public final QuestionImageLayout layoutQuestionImage;

    /**
     * Same object as rootView, taken from the root itself rather than looked up by id.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    /**
     * Binding made by ViewDarkBinding.bind from the child found with id view_dark.
     */
    @NonNull
    public final ViewDarkBinding viewDark;

    private ItemQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvQuestion,
            @NonNull ImageView ivBadge, @NonNull ImageView ivChecked,
            @NonNull QuestionImageLayout layoutQuestionImage, @NonNull ConstraintLayout layoutRoot,
            @NonNull ViewDarkBinding viewDark) {
        this.rootView = rootView;
        this.cvQuestion = cvQuestion;
        this.ivBadge = ivBadge;
        this.ivChecked = ivChecked;
        this.layoutQuestionImage = layoutQuestionImage;
        this.layoutRoot = layoutRoot;
        this.viewDark = viewDark;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuestionBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so the failure branch can name the first id that was not
        // found.
        int id;
        missingId: {
            id = R.id.cv_question;
            CardView cvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (cvQuestion == null) {
                break missingId;
            }
            id = R.id.iv_badge;
            ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivBadge == null) {
                break missingId;
            }
            id = R.id.iv_checked;
            ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
            if (ivChecked == null) {
                break missingId;
            }
            id = R.id.layout_question_image;
            QuestionImageLayout layoutQuestionImage = ViewBindings.findChildViewById(rootView, id);
            if (layoutQuestionImage == null) {
                break missingId;
            }
            // The cast happens before view_dark is searched, so a root of the wrong type throws
            // ClassCastException even when view_dark is also missing.
            ConstraintLayout layoutRoot = (ConstraintLayout) rootView;
            id = R.id.view_dark;
            View viewDark = ViewBindings.findChildViewById(rootView, id);
            if (viewDark == null) {
                break missingId;
            }
            // Runs only after view_dark was found, and passes that child, not the root, to
            // ViewDarkBinding.bind.
            ViewDarkBinding binding_viewDark = ViewDarkBinding.bind(viewDark);
            return new ItemQuestionBinding((ConstraintLayout) rootView, cvQuestion, ivBadge, ivChecked,
                    layoutQuestionImage, layoutRoot, binding_viewDark);
        }
        // Turns the stored numeric id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
