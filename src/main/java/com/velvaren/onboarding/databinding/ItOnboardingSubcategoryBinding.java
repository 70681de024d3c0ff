/*
 * Binds the separator and title of an inflated layout to typed fields. It looks up the same two
 * ids, R.id.b and R.id.J, as ItOnboardingFavoriteBinding; only the inflated layout differs. bind
 * throws naming the first missing id.
 */
package com.velvaren.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.onboarding.R;

public final class ItOnboardingSubcategoryBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A plain View, so whatever view class sits under R.id.b binds without a cast.
     */
    @NonNull
    public final View separatorView;

    @NonNull
    public final TextView titleText;

    private ItOnboardingSubcategoryBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.separatorView = view;
        this.titleText = textView;
    }

    @NonNull
    public static ItOnboardingSubcategoryBinding bind(@NonNull View view) {
        // id holds the id being looked up, so a null result leaves it ready for the message at the
        // throw.
        int id = R.id.b;
        View separatorView = ViewBindings.findChildViewById(view, id);
        if (separatorView != null) {
            id = R.id.J;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The root is cast inline once both children are found; a root of another type
                // fails here with ClassCastException.
                return new ItOnboardingSubcategoryBinding((ConstraintLayout) view, separatorView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItOnboardingSubcategoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so bind gets the layout root; with z true, viewGroup must be
        // non-null or addView throws.
        View inflate = layoutInflater.inflate(R.layout.m, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
