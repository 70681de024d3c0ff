/*
 * Gives typed field access to the views of a layout rooted in a ConstraintLayout. The inflate
 * methods build the tree from R.layout.h and pass it to bind. bind looks up each child by id,
 * stops with a NullPointerException naming the first missing id, and otherwise builds the binding,
 * so every child field is non-null. The root is reachable both through getRoot and through the
 * public rootLayout field, which hold the same object.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;

public final class ACancelSubscriptionConfirmationBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final VelvarenPrimaryButton primaryButton;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final VelvarenToolbarView toolbarView;
    public final LinearLayout linearLayout;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;

    /**
     * bind passes the cast root as both the first and the third argument.
     */
    private ACancelSubscriptionConfirmationBinding(ConstraintLayout rootView, VelvarenPrimaryButton primaryButton, ConstraintLayout rootLayout,
                                                   ProgressBar progressBar, VelvarenToolbarView toolbarView, LinearLayout linearLayout,
                                                   TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.toolbarView = toolbarView;
        this.linearLayout = linearLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ACancelSubscriptionConfirmationBinding bind(View view) {
        // The local id is updated before every lookup, so a null result reaches the throw with id
        // still naming the failed view. For example, if R.id.V1 is missing, the message names it
        // and R.id.W1 is never searched.
        int id = R.id.N1;
        VelvarenPrimaryButton primaryButton = (VelvarenPrimaryButton) ViewBindings.findChildViewById(view, id);
        if (primaryButton != null) {
            // The root is cast right after the first lookup. Unless that first child is missing, a
            // root that is not a ConstraintLayout fails here with ClassCastException before any
            // other missing view is reported.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = R.id.O1;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                id = R.id.P1;
                VelvarenToolbarView toolbarView = (VelvarenToolbarView) ViewBindings.findChildViewById(view, id);
                if (toolbarView != null) {
                    id = R.id.Q1;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = R.id.T1;
                        TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (firstTextView != null) {
                            id = R.id.V1;
                            TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (secondTextView != null) {
                                id = R.id.W1;
                                TextView thirdTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (thirdTextView != null) {
                                    // Reached only when all lookups succeeded; rootLayout fills
                                    // both root fields.
                                    return new ACancelSubscriptionConfirmationBinding(rootLayout, primaryButton, rootLayout, progressBar, toolbarView, linearLayout, firstTextView, secondTextView, thirdTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the failed id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * No parent is given, so nothing is attached and no container-derived layout params are set.
     */
    public static ACancelSubscriptionConfirmationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ACancelSubscriptionConfirmationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the new view itself for bind.
        // viewGroup, if non-null, only supplies layout params, and it must be non-null when
        // attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.h, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
