/*
 * Holds the main screen's four buttons and its tv_coins text view, all found under a LinearLayout
 * root. Inflation runs through either inflate overload into bind, and bind can also wrap a root
 * inflated elsewhere. bind resolves the five views in a fixed order and returns a binding only
 * when each one exists, so callers can use every field without null checks.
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
 * The view binding of res/layout/fragment_main.xml, as the view-binding generator writes it.
 */
public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnLuckyWheel;

    @NonNull
    public final Button btnMarket;

    @NonNull
    public final Button btnPlay;

    @NonNull
    public final Button btnSettings;

    @NonNull
    public final TextView tvCoins;

    private FragmentMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnLuckyWheel, @NonNull Button btnMarket, @NonNull Button btnPlay, @NonNull Button btnSettings, @NonNull TextView tvCoins) {
        this.rootView = rootView;
        this.btnLuckyWheel = btnLuckyWheel;
        this.btnMarket = btnMarket;
        this.btnPlay = btnPlay;
        this.btnSettings = btnSettings;
        this.tvCoins = tvCoins;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false as the attach flag means inflate returns the layout's root. With
        // attachToParent true, parent must be non-null because addView runs on it.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow field order: btn_lucky_wheel, btn_market, btn_play, btn_settings,
        // tv_coins. The first null result breaks out with id still set to that view's ID. So if
        // btn_play is missing, the exception names btn_play and the last two IDs are not searched.
        missingId: {
            id = R.id.btn_lucky_wheel;
            Button btnLuckyWheel = ViewBindings.findChildViewById(rootView, id);
            if (btnLuckyWheel == null) {
                break missingId;
            }
            id = R.id.btn_market;
            Button btnMarket = ViewBindings.findChildViewById(rootView, id);
            if (btnMarket == null) {
                break missingId;
            }
            id = R.id.btn_play;
            Button btnPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnPlay == null) {
                break missingId;
            }
            id = R.id.btn_settings;
            Button btnSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnSettings == null) {
                break missingId;
            }
            id = R.id.tv_coins;
            TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvCoins == null) {
                break missingId;
            }
            // A root other than a LinearLayout would throw ClassCastException at this cast.
            return new FragmentMainBinding((LinearLayout) rootView, btnLuckyWheel, btnMarket, btnPlay, btnSettings, tvCoins);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
