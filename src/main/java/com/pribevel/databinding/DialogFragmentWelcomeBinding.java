/*
 * Binds the welcome dialog layout: a LinearLayout root and a play Button. inflate builds the tree
 * from R.layout.dialog_fragment_welcome and passes it to bind. bind looks up btn_play among the
 * root's descendants and returns the binding only when it is found; otherwise it throws a
 * NullPointerException naming btn_play.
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
 * The view binding of res/layout/dialog_fragment_welcome.xml, as the view-binding generator writes it.
 */
public final class DialogFragmentWelcomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnPlay;

    private DialogFragmentWelcomeBinding(@NonNull LinearLayout rootView, @NonNull Button btnPlay) {
        this.rootView = rootView;
        this.btnPlay = btnPlay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not applied as LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflated view, not the parent, must reach bind, so inflate never attaches here;
        // addView below does that when asked, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fragment_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentWelcomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_play;
            Button btnPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnPlay == null) {
                break missingId;
            }
            // The root is cast to LinearLayout; a root of another type throws ClassCastException.
            return new DialogFragmentWelcomeBinding((LinearLayout) rootView, btnPlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
