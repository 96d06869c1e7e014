/*
 * Binds the event dialog layout: a LinearLayout root with a close Button, a watch Button and a
 * message TextView. inflate builds the tree from R.layout.dialog_fragment_event and passes it to
 * bind, which finds btn_close, btn_watch and tv_message in that order. The binding is built only
 * when all three are present; the first missing one ends the lookups and is named in a
 * NullPointerException.
 */
package com.pribevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevel.celebquiz.R;

/**
 * The view binding of res/layout/dialog_fragment_event.xml, as the view-binding generator writes it.
 */
public final class DialogFragmentEventBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final Button btnWatch;

    @NonNull
    public final TextView tvMessage;

    private DialogFragmentEventBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose, @NonNull Button btnWatch, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnWatch = btnWatch;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentEventBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no LayoutParams from its layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent stays false in this call because, when true, inflate would return the
        // parent instead of the root that bind needs.
        View root = inflater.inflate(R.layout.dialog_fragment_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentEventBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_close;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.btn_watch;
            Button btnWatch = ViewBindings.findChildViewById(rootView, id);
            if (btnWatch == null) {
                break missingId;
            }
            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            return new DialogFragmentEventBinding((LinearLayout) rootView, btnClose, btnWatch, tvMessage);
        }
        // Only break statements reach here; id is whichever lookup came back null, for example
        // btn_watch when btn_close was found but btn_watch was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
