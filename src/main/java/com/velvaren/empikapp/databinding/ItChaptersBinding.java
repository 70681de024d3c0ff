/*
 * Binds the R.layout.I0 layout, a ConstraintLayout with two TextViews. inflate builds the layout,
 * optionally attaches it, and passes the root to bind. bind finds R.id.a3 and then R.id.b3, and
 * throws a NullPointerException naming whichever is missing first.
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

public final class ItChaptersBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView firstText;

    public final TextView secondText;

    private ItChaptersBinding(ConstraintLayout rootView, TextView firstText, TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * Both children are cast to TextView. A view with the right id but another type fails with
     * ClassCastException instead of the missing-view message.
     */
    public static ItChaptersBinding bind(View rootView) {
        int id = R.id.a3;
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (firstText != null) {
            id = R.id.b3;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
                return new ItChaptersBinding((ConstraintLayout) rootView, firstText, secondText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItChaptersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflate returns the layout root here because attachToRoot is false; attaching it to
        // parent is left to the next step.
        View root = inflater.inflate(R.layout.I0, parent, false);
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
