/*
 * Gives typed access to layout R.layout.h0, which must hold a VelvarenTabLayout and a ViewPager
 * under a ConstraintLayout root. inflate creates the tree and calls bind, which throws unless both
 * children are found.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.VelvarenTabLayout;

public final class FLoginOrRegisterBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final VelvarenTabLayout tabLayout;
    public final ViewPager viewPager;

    private FLoginOrRegisterBinding(ConstraintLayout constraintLayout, VelvarenTabLayout velvarenTabLayout, ViewPager viewPager) {
        this.rootView = constraintLayout;
        this.tabLayout = velvarenTabLayout;
        this.viewPager = viewPager;
    }

    public static FLoginOrRegisterBinding bind(View view) {
        int i = R.id.h9;
        VelvarenTabLayout velvarenTabLayout = (VelvarenTabLayout) ViewBindings.findChildViewById(view, i);
        if (velvarenTabLayout != null) {
            i = R.id.i9;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, i);
            if (viewPager != null) {
                // The root is cast only after both lookups succeed, so a wrong root type is
                // reported as ClassCastException, not as a missing view.
                return new FLoginOrRegisterBinding((ConstraintLayout) view, velvarenTabLayout, viewPager);
            }
        }
        // i holds h9 if the tab layout is missing, or i9 if only the pager is.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FLoginOrRegisterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToParent is false so that z alone decides attachment. When z is true, viewGroup
        // must be non-null.
        View inflate = layoutInflater.inflate(R.layout.h0, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
