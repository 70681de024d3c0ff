/*
 * Gives typed access to layout R.layout.l0: a ConstraintLayout root with four required TextViews
 * and one untyped view. inflate creates the tree and calls bind, which checks the children in a
 * fixed order and throws on the first one missing. The root is stored twice, as rootView and as
 * container.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class FSubscriptionInformationModalBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView firstText;
    public final View divider;
    public final ConstraintLayout container;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView titleText;

    /**
     * The first TextView argument becomes titleText, and the last three become firstText,
     * secondText and thirdText in order. The same root is passed as both the first and third
     * argument.
     */
    private FSubscriptionInformationModalBinding(ConstraintLayout constraintLayout, TextView textView, ConstraintLayout constraintLayout2, View view, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.titleText = textView;
        this.container = constraintLayout2;
        this.divider = view;
        this.firstText = textView2;
        this.secondText = textView3;
        this.thirdText = textView4;
    }

    public static FSubscriptionInformationModalBinding bind(View view) {
        int i = R.id.Ij;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            // The root is cast after the first child is found, so a root of another type fails
            // here with ClassCastException when the Ij lookup succeeds. If Ij is missing, the
            // missing-view error is thrown instead.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.Jj;
            // Any view type is accepted under Jj because it is kept as a plain View.
            View dividerView = ViewBindings.findChildViewById(view, i);
            if (dividerView != null) {
                i = R.id.Kj;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.Lj;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        i = R.id.Mj;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView4 != null) {
                            // constraintLayout appears twice, making rootView and container the
                            // same object.
                            return new FSubscriptionInformationModalBinding(constraintLayout, textView, constraintLayout, dividerView, textView2, textView3, textView4);
                        }
                    }
                }
            }
        }
        // i holds the id of the failed lookup, e.g. Lj if Ij, Jj and Kj exist but Lj does not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FSubscriptionInformationModalBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToParent is false so that z alone decides attachment. When z is true, viewGroup
        // must be non-null or addView throws.
        View inflate = layoutInflater.inflate(R.layout.l0, viewGroup, false);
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
