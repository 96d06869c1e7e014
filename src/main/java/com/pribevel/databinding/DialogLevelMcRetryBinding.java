/*
 * Holds direct references to the retry dialog's title, timer and four text views with btn_ IDs, so
 * callers read fields instead of searching the view tree. Both inflate overloads inflate the
 * layout and hand its root to bind, and bind can also wrap a root inflated elsewhere. bind either
 * resolves all six views or throws, so a returned binding never has a null field.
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

/**
 * The view binding of res/layout/dialog_level_mc_retry.xml, as the view-binding generator writes it.
 */
public final class DialogLevelMcRetryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTimer;

    @NonNull
    public final TextView btnRetry;

    @NonNull
    public final TextView btnWatchVideo;

    @NonNull
    public final TextView btnPay;

    @NonNull
    public final TextView btnClose;

    private DialogLevelMcRetryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvTimer, @NonNull TextView btnRetry, @NonNull TextView btnWatchVideo, @NonNull TextView btnPay, @NonNull TextView btnClose) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvTimer = tvTimer;
        this.btnRetry = btnRetry;
        this.btnWatchVideo = btnWatchVideo;
        this.btnPay = btnPay;
        this.btnClose = btnClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLevelMcRetryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLevelMcRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, while
        // parent still supplies layout params. Attaching is done by hand below, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_level_mc_retry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLevelMcRetryBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // set to the ID just searched. Lookups stop at the first miss: if btn_retry is absent, id
        // equals R.id.btn_retry at the break, and btn_watch_video, btn_pay and btn_close are never
        // searched.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_timer;
            TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }
            id = R.id.btn_retry;
            TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }
            id = R.id.btn_watch_video;
            TextView btnWatchVideo = ViewBindings.findChildViewById(rootView, id);
            if (btnWatchVideo == null) {
                break missingId;
            }
            id = R.id.btn_pay;
            TextView btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }
            id = R.id.btn_close;
            TextView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new DialogLevelMcRetryBinding((LinearLayout) rootView, tvTitle, tvTimer, btnRetry, btnWatchVideo, btnPay, btnClose);
        }
        // getResourceName turns the int ID into a package:id/entry name, so the exception message
        // says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
