/*
 * Binds an image and a title from an inflated layout, with the root serving as both rootView and
 * containerLayout. bind throws naming the first missing id. The only inflate method always takes a
 * parent argument and an attach flag.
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

import com.velvaren.norlenex.design.views.VelvarenDraweeView;
import com.velvaren.onboarding.R;

public final class ItOnboardingSpecialCategoryBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final VelvarenDraweeView imageView;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    /**
     * The first two parameters receive the same root object from bind.
     */
    private ItOnboardingSpecialCategoryBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull VelvarenDraweeView velvarenDraweeView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.containerLayout = constraintLayout2;
        this.imageView = velvarenDraweeView;
        this.titleText = textView;
    }

    @NonNull
    public static ItOnboardingSpecialCategoryBinding bind(@NonNull View view) {
        // Unlike the other bindings here, the root is cast before any lookup, so a
        // non-ConstraintLayout root throws ClassCastException even when its children are all
        // present.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // Setting id before the lookup lets a failed lookup report R.id.s, and later R.id.e0, in
        // the message.
        int id = R.id.s;
        VelvarenDraweeView velvarenDraweeView = (VelvarenDraweeView) ViewBindings.findChildViewById(view, id);
        if (velvarenDraweeView != null) {
            id = R.id.e0;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // constraintLayout is passed twice, as rootView and as containerLayout.
                return new ItOnboardingSpecialCategoryBinding(constraintLayout, constraintLayout, velvarenDraweeView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItOnboardingSpecialCategoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Detached inflation returns the layout root for bind; addView runs only when z is true
        // and then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.l, viewGroup, false);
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
