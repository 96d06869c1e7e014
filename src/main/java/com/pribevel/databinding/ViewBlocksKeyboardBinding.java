/*
 * Binds the blocks keyboard layout: inflate creates view_blocks_keyboard, and bind finds two
 * LinearLayouts and a ClearBoardView under the root LinearLayout. It then stores them with the
 * root. A missing child makes bind throw with that id's resource name instead of returning.
 */
package com.pribevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pribevel.customViews.blocksKeyboard.ClearBoardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevel.celebquiz.R;

/**
 * The view binding of res/layout/view_blocks_keyboard.xml, as the view-binding generator writes it.
 */
public final class ViewBlocksKeyboardBinding implements ViewBinding {
    /**
     * Outer LinearLayout under which solutionLayout, clearBoard and keyboardLayout are found by
     * id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout solutionLayout;

    @NonNull
    public final ClearBoardView clearBoard;

    @NonNull
    public final LinearLayout keyboardLayout;

    private ViewBlocksKeyboardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout solutionLayout, @NonNull ClearBoardView clearBoard, @NonNull LinearLayout keyboardLayout) {
        this.rootView = rootView;
        this.solutionLayout = solutionLayout;
        this.clearBoard = clearBoard;
        this.keyboardLayout = keyboardLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBlocksKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses the parent only for layout parameters during inflation and attaches through addView
     * when attachToParent is true. That case needs a non-null parent.
     */
    @NonNull
    public static ViewBlocksKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_blocks_keyboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBlocksKeyboardBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so on an early exit it holds the id that was not found.
        int id;
        // The order is solution_layout, clear_board, keyboard_layout, and the first missing one is
        // reported. For example, a layout lacking clear_board fails before keyboard_layout is
        // searched.
        missingId: {
            id = R.id.solution_layout;
            LinearLayout solutionLayout = ViewBindings.findChildViewById(rootView, id);
            if (solutionLayout == null) {
                break missingId;
            }
            id = R.id.clear_board;
            ClearBoardView clearBoard = ViewBindings.findChildViewById(rootView, id);
            if (clearBoard == null) {
                break missingId;
            }
            id = R.id.keyboard_layout;
            LinearLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
            if (keyboardLayout == null) {
                break missingId;
            }
            // Casting the root to LinearLayout throws ClassCastException when the layout root is
            // another type.
            return new ViewBlocksKeyboardBinding((LinearLayout) rootView, solutionLayout, clearBoard, keyboardLayout);
        }
        // Reached only through a break. The id becomes its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
