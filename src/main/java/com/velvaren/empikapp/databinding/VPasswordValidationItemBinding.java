/*
 * Binds a LinearLayout-rooted row holding a status ImageView and a rule TextView. inflate creates
 * the row and calls bind, which finds both children and throws, naming the missing one, if either
 * is absent.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class VPasswordValidationItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ruleText;

    @NonNull
    public final ImageView statusIcon;

    /**
     * The parameter order (statusIcon before ruleText) differs from the field order; bind passes
     * arguments in the constructor's order.
     */
    private VPasswordValidationItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView statusIcon,
            @NonNull TextView ruleText
    ) {
        this.rootView = rootView;
        this.statusIcon = statusIcon;
        this.ruleText = ruleText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VPasswordValidationItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot false with a parent only gives the row parent-derived LayoutParams; a true
        // attachToParent with a null parent fails in addView.
        View root = inflater.inflate(R.layout.y2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VPasswordValidationItemBinding bind(@NonNull View rootView) {
        // statusIcon is looked up first, so when both children are absent, the message names
        // R.id.tb.
        int id = R.id.tb;
        ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (statusIcon != null) {
            id = R.id.ub;
            TextView ruleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ruleText != null) {
                // The root is cast only after both lookups succeed, so a non-LinearLayout root
                // fails with ClassCastException here.
                return new VPasswordValidationItemBinding(
                        (LinearLayout) rootView,
                        statusIcon,
                        ruleText
                );
            }
        }

        // Reached only on a failed lookup, with id naming that view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
