/*
 * Wraps the lucky wheel screen, keeping its spin button and the tv_coins, tv_message and tv_spins
 * text views as final fields next to the LinearLayout root. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up each of the four views by ID and builds the
 * binding only if all of them are present.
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
 * The view binding of res/layout/fragment_lucky_wheel.xml, as the view-binding generator writes it.
 */
public final class FragmentLuckyWheelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSpin;

    @NonNull
    public final TextView tvCoins;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvSpins;

    /**
     * The constructor is private, so instances come only from bind, which has already checked that
     * every argument is non-null.
     */
    private FragmentLuckyWheelBinding(@NonNull LinearLayout rootView, @NonNull Button btnSpin, @NonNull TextView tvCoins, @NonNull TextView tvMessage, @NonNull TextView tvSpins) {
        this.rootView = rootView;
        this.btnSpin = btnSpin;
        this.tvCoins = tvCoins;
        this.tvMessage = tvMessage;
        this.tvSpins = tvSpins;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLuckyWheelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLuckyWheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // inflate is told not to attach, so its return value is this layout's root. addView then
        // attaches it when requested, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.fragment_lucky_wheel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLuckyWheelBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id pointing at the
        // first view the layout lacks. For example, with btn_spin and tv_coins present but
        // tv_message absent, the error names tv_message and tv_spins is never searched.
        missingId: {
            id = R.id.btn_spin;
            Button btnSpin = ViewBindings.findChildViewById(rootView, id);
            if (btnSpin == null) {
                break missingId;
            }
            id = R.id.tv_coins;
            TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvCoins == null) {
                break missingId;
            }
            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.tv_spins;
            TextView tvSpins = ViewBindings.findChildViewById(rootView, id);
            if (tvSpins == null) {
                break missingId;
            }
            return new FragmentLuckyWheelBinding((LinearLayout) rootView, btnSpin, tvCoins, tvMessage, tvSpins);
        }
        // Converts the numeric ID into a package:id/entry string for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
