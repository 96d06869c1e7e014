/*
 * Binds the lucky wheel dialog layout: a LinearLayout root with an action Button, a FrameLayout
 * that hosts the wheel and a prize TextView. inflate builds the tree from
 * R.layout.dialog_fragment_lucky_wheel and passes it to bind, which resolves btn_action,
 * layout_wheel and tv_prize in that order. The binding exists only when all three are found;
 * otherwise a NullPointerException names the first id that was missing.
 */
package com.pribevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevel.celebquiz.R;

/**
 * The view binding of res/layout/dialog_fragment_lucky_wheel.xml, as the view-binding generator writes it.
 */
public final class DialogFragmentLuckyWheelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAction;

    @NonNull
    public final FrameLayout layoutWheel;

    @NonNull
    public final TextView tvPrize;

    private DialogFragmentLuckyWheelBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction, @NonNull FrameLayout layoutWheel, @NonNull TextView tvPrize) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.layoutWheel = layoutWheel;
        this.tvPrize = tvPrize;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentLuckyWheelBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes without LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentLuckyWheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached keeps the returned view as the layout's own root; when attachment
        // is asked for, addView on parent does it.
        View root = inflater.inflate(R.layout.dialog_fragment_lucky_wheel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentLuckyWheelBinding bind(@NonNull View rootView) {
        int id;
        // Each null result breaks to the shared throw. If btn_action is found but layout_wheel is
        // not, the message names layout_wheel and tv_prize is never looked up.
        missingId: {
            id = R.id.btn_action;
            Button btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }
            id = R.id.layout_wheel;
            FrameLayout layoutWheel = ViewBindings.findChildViewById(rootView, id);
            if (layoutWheel == null) {
                break missingId;
            }
            id = R.id.tv_prize;
            TextView tvPrize = ViewBindings.findChildViewById(rootView, id);
            if (tvPrize == null) {
                break missingId;
            }
            return new DialogFragmentLuckyWheelBinding((LinearLayout) rootView, btnAction, layoutWheel, tvPrize);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
