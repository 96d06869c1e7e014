/*
 * Wraps the choose_db_type screen: a LinearLayout root holding a RecyclerView that bind locates by
 * the rv_db_types ID. Callers inflate through either inflate overload or pass an already inflated
 * root to bind, then use rvDbTypes directly.
 */
package com.pribevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevel.celebquiz.R;

/**
 * The view binding of res/layout/fragment_choose_db_type.xml, as the view-binding generator writes it.
 */
public final class FragmentChooseDbTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up under the root by rv_db_types, so the layout must give the list that ID. In the
     * about, levels and market bindings, by contrast, the list is the root itself.
     */
    @NonNull
    public final RecyclerView rvDbTypes;

    private FragmentChooseDbTypeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvDbTypes) {
        this.rootView = rootView;
        this.rvDbTypes = rvDbTypes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChooseDbTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChooseDbTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_choose_db_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChooseDbTypeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If rv_db_types is absent, id still holds it when the break runs, and the exception
            // below names that resource.
            id = R.id.rv_db_types;
            RecyclerView rvDbTypes = ViewBindings.findChildViewById(rootView, id);
            if (rvDbTypes == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentChooseDbTypeBinding((LinearLayout) rootView, rvDbTypes);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
