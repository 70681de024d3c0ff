/*
 * Gives typed access to the views of the R.layout.x0 layout: two ImageViews and a
 * SubscriptionStatusView under a ConstraintLayout root. inflate builds the layout and passes its
 * root to bind, which finds each child by id and throws if any is absent. getRoot returns that
 * same root.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.account.SubscriptionStatusView;

public final class ItAccountSubscriptionPremiumFreeBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final SubscriptionStatusView statusView;

    private ItAccountSubscriptionPremiumFreeBinding(ConstraintLayout rootView, ImageView firstImage, ImageView secondImage, SubscriptionStatusView statusView) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.statusView = statusView;
    }

    public static ItAccountSubscriptionPremiumFreeBinding bind(View rootView) {
        // id is reassigned before each lookup so that it names the view that failed. For example,
        // if R.id.H6 is found but R.id.I6 is not, the exception reports R.id.I6.
        int id = R.id.H6;
        ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (firstImage != null) {
            id = R.id.I6;
            ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondImage != null) {
                id = R.id.J6;
                SubscriptionStatusView statusView = (SubscriptionStatusView) ViewBindings.findChildViewById(rootView, id);
                if (statusView != null) {
                    return new ItAccountSubscriptionPremiumFreeBinding((ConstraintLayout) rootView, firstImage, secondImage, statusView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItAccountSubscriptionPremiumFreeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root takes its layout params from it. Attachment is
        // done below, so bind always receives the inflated root itself and not parent.
        View root = inflater.inflate(R.layout.x0, parent, false);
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
