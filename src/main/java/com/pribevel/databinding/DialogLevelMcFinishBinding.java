/*
 * Binds the dialog_level_mc_finish layout: a LinearLayout root with seven TextViews for the title,
 * message, result, reward, coins and the next and back actions. inflate builds the tree from
 * R.layout.dialog_level_mc_finish and passes it to bind, which looks up the seven ids one after
 * another. The binding is returned only when every lookup succeeds; the first failure stops the
 * rest and is reported by resource name in a NullPointerException.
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
 * The view binding of res/layout/dialog_level_mc_finish.xml, as the view-binding generator writes it.
 */
public final class DialogLevelMcFinishBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvResult;

    @NonNull
    public final TextView tvReward;

    @NonNull
    public final TextView tvCoins;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final TextView btnBack;

    private DialogLevelMcFinishBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvMessage, @NonNull TextView tvResult, @NonNull TextView tvReward, @NonNull TextView tvCoins, @NonNull TextView btnNext, @NonNull TextView btnBack) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.tvResult = tvResult;
        this.tvReward = tvReward;
        this.tvCoins = tvCoins;
        this.btnNext = btnNext;
        this.btnBack = btnBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLevelMcFinishBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes become no LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLevelMcFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // inflate is told not to attach, so it returns the layout root; when attachToParent is
        // true, addView attaches it and parent must not be null.
        View root = inflater.inflate(R.layout.dialog_level_mc_finish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLevelMcFinishBinding bind(@NonNull View rootView) {
        int id;
        // Order matters for the message: tv_title, tv_message, tv_result, tv_reward, tv_coins,
        // btn_next, btn_back. If tv_coins and btn_back are both absent, the break after tv_coins
        // fires first and only tv_coins is named.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.tv_result;
            TextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }
            id = R.id.tv_reward;
            TextView tvReward = ViewBindings.findChildViewById(rootView, id);
            if (tvReward == null) {
                break missingId;
            }
            id = R.id.tv_coins;
            TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvCoins == null) {
                break missingId;
            }
            id = R.id.btn_next;
            TextView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            id = R.id.btn_back;
            TextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            // All seven were found; the root is cast to LinearLayout, which throws
            // ClassCastException for any other root type.
            return new DialogLevelMcFinishBinding((LinearLayout) rootView, tvTitle, tvMessage, tvResult, tvReward, tvCoins, btnNext, btnBack);
        }
        // getResourceName turns the numeric id left by the failed lookup into a name of the form
        // package:id/tv_coins.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
