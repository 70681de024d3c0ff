/*
 * Binds the views of one inflated layout to typed final fields, including an animation view from
 * the Lottie library. inflate creates the tree detached, adds it to a parent only on request, and
 * then calls bind. bind resolves seven children in a fixed order, throws naming the first id it
 * cannot find, and reuses the root for both rootView and containerLayout.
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

import com.airbnb.lottie.LottieAnimationView;
import com.velvaren.onboarding.R;
import com.velvaren.onboarding.views.ProgressHeader;

public final class AOnboardingStep6SummaryBinding implements ViewBinding {

    /**
     * Holds only the reference to the Lottie view; nothing in this class configures or starts an
     * animation.
     */
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final TextView firstDetailText;

    @NonNull
    public final TextView footerText;

    /**
     * The cast root, returned by getRoot; containerLayout is the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressHeader progressHeader;

    @NonNull
    public final TextView secondDetailText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * The five TextViews are assigned by position to titleText, subtitleText, firstDetailText,
     * secondDetailText and footerText, so the call in bind must pass them in the order it looks up
     * R.id.Z through R.id.d0.
     */
    private AOnboardingStep6SummaryBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull ConstraintLayout constraintLayout2, @NonNull ProgressHeader progressHeader, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5) {
        this.rootView = constraintLayout;
        this.animationView = lottieAnimationView;
        this.containerLayout = constraintLayout2;
        this.progressHeader = progressHeader;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.firstDetailText = textView3;
        this.secondDetailText = textView4;
        this.footerText = textView5;
    }

    @NonNull
    public static AOnboardingStep6SummaryBinding bind(@NonNull View view) {
        // Updating id before every lookup lets the throw report whichever lookup came back null.
        int id = R.id.H;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (lottieAnimationView != null) {
            // Cast after the animation view is found, so a missing first child is reported before
            // a wrong root type raises ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.S;
            ProgressHeader progressHeader = (ProgressHeader) ViewBindings.findChildViewById(view, id);
            if (progressHeader != null) {
                id = R.id.Z;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.a0;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.b0;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = R.id.c0;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView4 != null) {
                                id = R.id.d0;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView5 != null) {
                                    // The root fills both the rootView and the containerLayout
                                    // parameter.
                                    return new AOnboardingStep6SummaryBinding(constraintLayout, lottieAnimationView, constraintLayout, progressHeader, textView, textView2, textView3, textView4, textView5);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; getResourceName turns the id into a readable
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static AOnboardingStep6SummaryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AOnboardingStep6SummaryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the returned view is the layout root for bind; viewGroup still
        // shapes its layout params.
        View inflate = layoutInflater.inflate(R.layout.h, viewGroup, false);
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
