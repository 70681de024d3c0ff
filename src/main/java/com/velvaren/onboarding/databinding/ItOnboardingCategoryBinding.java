/*
 * Binds three children of an inflated layout to typed fields, and uses the root as both rootView
 * and containerLayout. Only the three-argument inflate exists, so callers always pass a parent
 * argument and an attach flag. bind throws a NullPointerException that names the first missing id.
 */
package com.velvaren.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.views.VelvarenDraweeView;
import com.velvaren.onboarding.R;

public final class ItOnboardingCategoryBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * Holds the VelvarenDraweeView despite its name; the plain ImageView is iconView.
     */
    @NonNull
    public final VelvarenDraweeView imageView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    /**
     * The root arrives twice, as the first and the fourth argument, so getRoot() and
     * containerLayout are the same object.
     */
    private ItOnboardingCategoryBinding(@NonNull ConstraintLayout constraintLayout, @NonNull VelvarenDraweeView velvarenDraweeView, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.imageView = velvarenDraweeView;
        this.iconView = imageView;
        this.containerLayout = constraintLayout2;
        this.titleText = textView;
    }

    @NonNull
    public static ItOnboardingCategoryBinding bind(@NonNull View view) {
        // id tracks the current lookup, so a null result leaves the missing id in place for the
        // message at the throw.
        int id = R.id.d;
        VelvarenDraweeView velvarenDraweeView = (VelvarenDraweeView) ViewBindings.findChildViewById(view, id);
        if (velvarenDraweeView != null) {
            id = R.id.x;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                // The cast runs only after the first two lookups succeed, so a missing child among
                // them is reported first.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                id = R.id.J;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new ItOnboardingCategoryBinding(constraintLayout, velvarenDraweeView, imageView, constraintLayout, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItOnboardingCategoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates detached and attaches only when z is true; z true with a null viewGroup throws
        // NullPointerException at addView.
        View inflate = layoutInflater.inflate(R.layout.i, viewGroup, false);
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
