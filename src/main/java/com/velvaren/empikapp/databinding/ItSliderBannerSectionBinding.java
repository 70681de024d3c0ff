/*
 * Binds a slider section: a FixedAspectRatioConstraintLayout root containing a RecyclerSlider
 * under R.id.Uh. inflate creates R.layout.u1, adds it to the parent if asked and calls bind, which
 * finds the slider or throws.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.FixedAspectRatioConstraintLayout;
import com.velvaren.norlenex.design.views.messageslider.RecyclerSlider;

public final class ItSliderBannerSectionBinding implements ViewBinding {
    private final FixedAspectRatioConstraintLayout rootView;
    public final RecyclerSlider recyclerSlider;

    private ItSliderBannerSectionBinding(FixedAspectRatioConstraintLayout fixedAspectRatioConstraintLayout,
                                         RecyclerSlider recyclerSlider) {
        this.rootView = fixedAspectRatioConstraintLayout;
        this.recyclerSlider = recyclerSlider;
    }

    public static ItSliderBannerSectionBinding bind(View view) {
        // One local holds the id for both the lookup and the error message, so the two cannot name
        // different children.
        int i = R.id.Uh;
        RecyclerSlider recyclerSlider = (RecyclerSlider) ViewBindings.findChildViewById(view, i);
        if (recyclerSlider != null) {
            return new ItSliderBannerSectionBinding((FixedAspectRatioConstraintLayout) view, recyclerSlider);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItSliderBannerSectionBinding inflate(LayoutInflater layoutInflater,
                                                       ViewGroup viewGroup, boolean z) {
        // Detached inflation returns the section root; attaching afterwards, only when z is true,
        // requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.u1, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * getRoot is declared with the root's concrete type, so callers get the layout class without a
     * cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public FixedAspectRatioConstraintLayout getRoot() {
        return this.rootView;
    }
}
