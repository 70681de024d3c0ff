/*
 * Binds the R.layout.y0 layout: a divider View and two TextViews inside a ConstraintLayout root.
 * inflate creates the layout and hands it to bind, which resolves the three children by id in
 * order. A binding is returned only when all three exist.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class ItAllUsersListBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View because bind does not cast it, so a view of any type with this id is
     * accepted.
     */
    public final View divider;

    public final TextView titleText;

    public final TextView subtitleText;

    private ItAllUsersListBinding(ConstraintLayout rootView, View divider, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Lookups run from R.id.l to R.id.n. The first null stops the chain, and the id held at that
     * point is named in the NullPointerException message.
     */
    public static ItAllUsersListBinding bind(View rootView) {
        int id = R.id.l;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = R.id.m;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.n;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    return new ItAllUsersListBinding((ConstraintLayout) rootView, divider, titleText, subtitleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItAllUsersListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.y0, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
