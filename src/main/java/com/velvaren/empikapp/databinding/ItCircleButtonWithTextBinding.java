/*
 * Binds the R.layout.J0 layout: an ImageView and a TextView inside a ConstraintLayout root, which
 * is also exposed as container. inflate creates the layout, and bind finds the icon and the label
 * by id, building the binding once both exist.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class ItCircleButtonWithTextBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView icon;

    /**
     * Same object as rootView, because bind passes the root for both fields.
     */
    public final ConstraintLayout container;

    public final TextView labelText;

    private ItCircleButtonWithTextBinding(ConstraintLayout rootView, ImageView icon, ConstraintLayout container, TextView labelText) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.labelText = labelText;
    }

    public static ItCircleButtonWithTextBinding bind(View rootView) {
        int id = R.id.e3;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            // The root is used as container directly because findChildViewById searches only
            // children and would not find the root itself. The cast happens after the icon is
            // found.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            // If the icon was found but the label is missing, id holds R.id.f3 for the exception
            // below.
            id = R.id.f3;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText != null) {
                return new ItCircleButtonWithTextBinding(constraintLayout, icon, constraintLayout, labelText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItCircleButtonWithTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.J0, parent, false);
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
