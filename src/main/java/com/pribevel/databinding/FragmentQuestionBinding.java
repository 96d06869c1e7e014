/*
 * Wraps the question screen, a ScrollView root whose content includes the project's HelpsLayout,
 * QuestionImageLayout, BlocksKeyboardLayout and SolvedBtnsLayout views, alongside a
 * ConstraintLayout, a CardView, a tutorial TextView and a ProgressBar. Either inflate overload
 * inflates the layout and passes the root to bind, which looks up all eight views by ID in a fixed
 * order. A binding is returned only when each lookup succeeds, so every field is non-null for its
 * lifetime. Any missing ID ends in an exception that names it.
 */
package com.pribevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevel.celebquiz.R;
import com.pribevel.customViews.HelpsLayout;
import com.pribevel.customViews.QuestionImageLayout;
import com.pribevel.customViews.SolvedBtnsLayout;
import com.pribevel.customViews.blocksKeyboard.BlocksKeyboardLayout;

/**
 * The view binding of res/layout/fragment_question.xml, as the view-binding generator writes it.
 */
public final class FragmentQuestionBinding implements ViewBinding {
    /**
     * The outermost view returned by getRoot; bind casts the root to ScrollView, so the layout's
     * root must be one.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final HelpsLayout layoutHelps;

    @NonNull
    public final CardView cvQuestion;

    @NonNull
    public final QuestionImageLayout layoutQuestionImage;

    @NonNull
    public final BlocksKeyboardLayout layoutBlocksKeyboard;

    @NonNull
    public final SolvedBtnsLayout layoutSolvedBtns;

    @NonNull
    public final TextView tvTutorial;

    @NonNull
    public final ProgressBar pbLoader;

    /**
     * Private; bind is the only caller and passes only views it has already checked for null.
     */
    private FragmentQuestionBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout layoutContent, @NonNull HelpsLayout layoutHelps, @NonNull CardView cvQuestion, @NonNull QuestionImageLayout layoutQuestionImage, @NonNull BlocksKeyboardLayout layoutBlocksKeyboard, @NonNull SolvedBtnsLayout layoutSolvedBtns, @NonNull TextView tvTutorial, @NonNull ProgressBar pbLoader) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.layoutHelps = layoutHelps;
        this.cvQuestion = cvQuestion;
        this.layoutQuestionImage = layoutQuestionImage;
        this.layoutBlocksKeyboard = layoutBlocksKeyboard;
        this.layoutSolvedBtns = layoutSolvedBtns;
        this.tvTutorial = tvTutorial;
        this.pbLoader = pbLoader;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Keeps inflate's attach flag false so it returns the ScrollView. The manual addView below
        // attaches it when asked, and then needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuestionBinding bind(@NonNull View rootView) {
        int id;
        // Order of lookups: layout_content, layout_helps, cv_question, layout_question_image,
        // layout_blocks_keyboard, layout_solved_btns, tv_tutorial, pb_loader. Each step sets id
        // first, so a break leaves it at the failing one. If layout_blocks_keyboard is absent, the
        // first four are found, the error names layout_blocks_keyboard, and the last three are
        // skipped.
        missingId: {
            id = R.id.layout_content;
            ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }
            id = R.id.layout_helps;
            // The lookup's generic result is assigned to HelpsLayout. A view of another class
            // under this ID therefore throws ClassCastException here rather than reaching the null
            // check.
            HelpsLayout layoutHelps = ViewBindings.findChildViewById(rootView, id);
            if (layoutHelps == null) {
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
            id = R.id.layout_blocks_keyboard;
            BlocksKeyboardLayout layoutBlocksKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (layoutBlocksKeyboard == null) {
                break missingId;
            }
            id = R.id.layout_solved_btns;
            SolvedBtnsLayout layoutSolvedBtns = ViewBindings.findChildViewById(rootView, id);
            if (layoutSolvedBtns == null) {
                break missingId;
            }
            id = R.id.tv_tutorial;
            TextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
            if (tvTutorial == null) {
                break missingId;
            }
            id = R.id.pb_loader;
            ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
            if (pbLoader == null) {
                break missingId;
            }
            return new FragmentQuestionBinding((ScrollView) rootView, layoutContent, layoutHelps, cvQuestion, layoutQuestionImage, layoutBlocksKeyboard, layoutSolvedBtns, tvTutorial, pbLoader);
        }
        // getResourceName converts the int ID into a readable package:id/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
