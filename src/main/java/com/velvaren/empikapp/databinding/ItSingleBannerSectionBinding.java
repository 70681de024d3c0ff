/*
 * Wraps a banner layout whose only bound view is its FixedAspectRatioConstraintLayout root, with
 * no child lookups. inflate creates R.layout.s1 and attaches it if requested; bind checks the root
 * for null and casts it.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.FixedAspectRatioConstraintLayout;

public final class ItSingleBannerSectionBinding implements ViewBinding {
    private final FixedAspectRatioConstraintLayout rootView;

    private ItSingleBannerSectionBinding(FixedAspectRatioConstraintLayout fixedAspectRatioConstraintLayout) {
        this.rootView = fixedAspectRatioConstraintLayout;
    }

    public static ItSingleBannerSectionBinding bind(View view) {
        // With no children to resolve, the only checks are non-null and the cast; a root of
        // another class throws ClassCastException instead of NullPointerException.
        if (view != null) {
            return new ItSingleBannerSectionBinding((FixedAspectRatioConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static ItSingleBannerSectionBinding inflate(LayoutInflater layoutInflater,
                                                       ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.s1, viewGroup, false);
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
