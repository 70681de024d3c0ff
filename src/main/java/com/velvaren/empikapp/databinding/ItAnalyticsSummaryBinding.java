/*
 * Binds the R.layout.z0 layout, whose ConstraintLayout root holds three TextViews found under
 * R.id.u, R.id.v and R.id.w. inflate builds the view tree, and bind checks for each child in that
 * order, throwing if one is absent.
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

public final class ItAnalyticsSummaryBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    private ItAnalyticsSummaryBinding(ConstraintLayout rootView, TextView firstText, TextView secondText, TextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Each child is cast to TextView. A view with the right id but another type therefore gives a
     * ClassCastException rather than the NullPointerException below.
     */
    public static ItAnalyticsSummaryBinding bind(View rootView) {
        int id = R.id.u;
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (firstText != null) {
            id = R.id.v;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
                id = R.id.w;
                TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (thirdText != null) {
                    return new ItAnalyticsSummaryBinding((ConstraintLayout) rootView, firstText, secondText, thirdText);
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the last assigned id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItAnalyticsSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.z0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The returned binding's getRoot is the inflated root, whether or not it was attached.
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
