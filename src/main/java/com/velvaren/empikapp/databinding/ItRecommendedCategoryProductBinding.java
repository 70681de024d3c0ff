/*
 * Holds references into a card layout whose CardView root contains a
 * FixedAspectRatioConstraintLayout (R.id.pg) and an ImageViewWithInternetResource (R.id.rg).
 * Control runs from inflate to bind to the private constructor. inflate builds R.layout.l1
 * detached and adds it to the parent if asked; bind resolves both children before constructing the
 * binding.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.FixedAspectRatioConstraintLayout;
import com.velvaren.empikapp.view.common.ImageViewWithInternetResource;

public final class ItRecommendedCategoryProductBinding implements ViewBinding {
    private final CardView rootView;
    /**
     * Bound to R.id.pg; it is resolved first, so its absence is reported before the image's.
     */
    public final FixedAspectRatioConstraintLayout aspectRatioLayout;
    public final ImageViewWithInternetResource imageView;

    private ItRecommendedCategoryProductBinding(CardView cardView,
                                                FixedAspectRatioConstraintLayout fixedAspectRatioConstraintLayout,
                                                ImageViewWithInternetResource imageViewWithInternetResource) {
        this.rootView = cardView;
        this.aspectRatioLayout = fixedAspectRatioConstraintLayout;
        this.imageView = imageViewWithInternetResource;
    }

    /**
     * Lookups run in order pg then rg, and each returns null when its id is not found. The first
     * null decides the reported id: for example, pg present but rg absent yields a message naming
     * rg.
     */
    public static ItRecommendedCategoryProductBinding bind(View view) {
        int i = R.id.pg;
        FixedAspectRatioConstraintLayout fixedAspectRatioConstraintLayout = (FixedAspectRatioConstraintLayout) ViewBindings.findChildViewById(view, R.id.pg);
        if (fixedAspectRatioConstraintLayout != null) {
            ImageViewWithInternetResource imageViewWithInternetResource = (ImageViewWithInternetResource) ViewBindings.findChildViewById(view, R.id.rg);
            if (imageViewWithInternetResource != null) {
                return new ItRecommendedCategoryProductBinding((CardView) view, fixedAspectRatioConstraintLayout,
                        imageViewWithInternetResource);
            }
            i = R.id.rg;
        }
        // getResourceName turns the numeric id into its full resource name for the message, and
        // itself throws Resources.NotFoundException if the id cannot be resolved.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItRecommendedCategoryProductBinding inflate(LayoutInflater layoutInflater,
                                                              ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.l1, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }
}
