/*
 * Binds the view_solved_btns layout: a LinearLayout root with five TextViews used as buttons, for
 * WhatsApp, Instagram and Line sharing, a bonus video and next. inflate never attaches during
 * inflation. It adds the root to the parent only when asked and then delegates to bind. bind
 * resolves the children in a fixed order and throws NullPointerException naming the first ID it
 * cannot find. If several buttons are missing, only the earliest in that order is reported.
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
 * The view binding of res/layout/view_solved_btns.xml, as the view-binding generator writes it.
 */
public final class ViewSolvedBtnsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnShareWhatsapp;

    @NonNull
    public final TextView btnShareInstagram;

    @NonNull
    public final TextView btnShareLine;

    @NonNull
    public final TextView btnBonusVideo;

    @NonNull
    public final TextView btnNext;

    private ViewSolvedBtnsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnShareWhatsapp, @NonNull TextView btnShareInstagram, @NonNull TextView btnShareLine, @NonNull TextView btnBonusVideo, @NonNull TextView btnNext) {
        this.rootView = rootView;
        this.btnShareWhatsapp = btnShareWhatsapp;
        this.btnShareInstagram = btnShareInstagram;
        this.btnShareLine = btnShareLine;
        this.btnBonusVideo = btnBonusVideo;
        this.btnNext = btnNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSolvedBtnsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSolvedBtnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true requires a non-null parent, because the root is added to it by hand
        // below.
        View root = inflater.inflate(R.layout.view_solved_btns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSolvedBtnsBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup, so a break leaves it holding the ID just
        // searched, and that is the one reported. For example, if btn_share_line is missing, the
        // first two lookups succeed, id becomes R.id.btn_share_line, the null check breaks, and
        // the message names that entry.
        missingId: {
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
            id = R.id.btn_bonus_video;
            TextView btnBonusVideo = ViewBindings.findChildViewById(rootView, id);
            if (btnBonusVideo == null) {
                break missingId;
            }
            id = R.id.btn_next;
            TextView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            // Reached only when all five children were found; a root that is not a LinearLayout
            // fails this cast.
            return new ViewSolvedBtnsBinding((LinearLayout) rootView, btnShareWhatsapp, btnShareInstagram, btnShareLine, btnBonusVideo, btnNext);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
