/*
 * Binds one slider banner: a FixedAspectRatioConstraintLayout root holding a SimpleDraweeView, a
 * ProgressBar and a button. inflate builds R.layout.t1, adds it to the parent if asked and passes
 * it to bind. bind resolves I0, J0 and K0 in that order and builds the binding only when all three
 * exist.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.FixedAspectRatioConstraintLayout;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItSliderBannerBinding implements ViewBinding {
    private final FixedAspectRatioConstraintLayout rootView;
    public final SimpleDraweeView simpleDraweeView;
    public final ProgressBar progressBar;
    /**
     * Bound to R.id.K0 with its specific button class as the field type, so callers need no cast;
     * it is looked up last, after the image and progress views.
     */
    public final VelvarenPrimaryButton button;

    private ItSliderBannerBinding(FixedAspectRatioConstraintLayout fixedAspectRatioConstraintLayout,
                                  SimpleDraweeView simpleDraweeView,
                                  ProgressBar progressBar,
                                  VelvarenPrimaryButton velvarenPrimaryButton) {
        this.rootView = fixedAspectRatioConstraintLayout;
        this.simpleDraweeView = simpleDraweeView;
        this.progressBar = progressBar;
        this.button = velvarenPrimaryButton;
    }

    public static ItSliderBannerBinding bind(View view) {
        // i is moved to each id before it is searched; if I0 and J0 resolve but K0 does not, i
        // holds K0 when control reaches the throw.
        int i = R.id.I0;
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(view, R.id.I0);
        if (simpleDraweeView != null) {
            i = R.id.J0;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.J0);
            if (progressBar != null) {
                i = R.id.K0;
                // Must be an VelvarenPrimaryButton; a plain button under K0 would fail this cast.
                VelvarenPrimaryButton velvarenPrimaryButton = (VelvarenPrimaryButton) ViewBindings.findChildViewById(view, R.id.K0);
                if (velvarenPrimaryButton != null) {
                    // The root is cast only here, after every child was found; a root of another
                    // type throws ClassCastException.
                    return new ItSliderBannerBinding((FixedAspectRatioConstraintLayout) view, simpleDraweeView,
                            progressBar, velvarenPrimaryButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItSliderBannerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                                boolean z) {
        // inflate is told not to attach, so it returns the banner root itself; viewGroup is
        // touched only when z is true.
        View inflate = layoutInflater.inflate(R.layout.t1, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public FixedAspectRatioConstraintLayout getRoot() {
        return this.rootView;
    }
}
