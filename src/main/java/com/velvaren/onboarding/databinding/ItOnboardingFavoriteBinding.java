/*
 * Binds two children of an inflated layout, a separator and a title, with the root exposed through
 * getRoot. bind throws naming the first missing id; the single inflate method needs a parent
 * argument and an attach flag.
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

public final class ItOnboardingFavoriteBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so bind needs no cast and any view class under R.id.b binds here.
     */
    @NonNull
    public final View separatorView;

    @NonNull
    public final TextView titleText;

    private ItOnboardingFavoriteBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.separatorView = view;
        this.titleText = textView;
    }

    @NonNull
    public static ItOnboardingFavoriteBinding bind(@NonNull View view) {
        int id = R.id.b;
        // Stored in id first so the message at the throw can name R.id.b if this lookup fails.
        View separatorView = ViewBindings.findChildViewById(view, id);
        if (separatorView != null) {
            id = R.id.J;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The root is cast inline, after both lookups succeed, so a missing child is
                // reported before a wrong root type would raise ClassCastException.
                return new ItOnboardingFavoriteBinding((ConstraintLayout) view, separatorView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItOnboardingFavoriteBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so bind receives the layout root; addView runs only when z is true
        // and then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.j, viewGroup, false);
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
