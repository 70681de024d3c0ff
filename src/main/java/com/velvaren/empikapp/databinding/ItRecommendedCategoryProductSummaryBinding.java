/*
 * Binds a product summary card: a CardView root with eight required children. These are three
 * TextViews, two ConstraintLayouts, a SimpleDraweeView, a nested CardView and an ImageView. bind
 * resolves them one by one in a fixed order, stops at the first absent child, and builds the
 * binding only when all eight exist. inflate creates R.layout.m1 and routes through bind, and
 * getRoot returns the outer card.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItRecommendedCategoryProductSummaryBinding implements ViewBinding {
    /**
     * The outer card is kept private and exposed through getRoot; the public cardView field is a
     * different, nested CardView found under R.id.sg.
     */
    private final CardView rootView;
    public final TextView textView;
    public final ConstraintLayout constraintLayout;
    public final ConstraintLayout constraintLayout2;
    public final SimpleDraweeView simpleDraweeView;
    public final CardView cardView;
    public final ImageView imageView;
    public final TextView textView2;
    public final TextView textView3;

    private ItRecommendedCategoryProductSummaryBinding(CardView cardView, TextView textView,
                                                       ConstraintLayout constraintLayout,
                                                       ConstraintLayout constraintLayout2,
                                                       SimpleDraweeView simpleDraweeView,
                                                       CardView cardView2, ImageView imageView,
                                                       TextView textView2, TextView textView3) {
        this.rootView = cardView;
        this.textView = textView;
        this.constraintLayout = constraintLayout;
        this.constraintLayout2 = constraintLayout2;
        this.simpleDraweeView = simpleDraweeView;
        this.cardView = cardView2;
        this.imageView = imageView;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    public static ItRecommendedCategoryProductSummaryBinding bind(View view) {
        // Before each lookup, i is set to the id being looked up, so when any nested check fails
        // the throw below names that child. For example, if og, pg and qg resolve but rg returns
        // null, i is rg when control falls out of the nested ifs.
        int i = R.id.og;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.og);
        if (textView != null) {
            i = R.id.pg;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.pg);
            if (constraintLayout != null) {
                i = R.id.qg;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.qg);
                if (constraintLayout2 != null) {
                    i = R.id.rg;
                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(view, R.id.rg);
                    if (simpleDraweeView != null) {
                        i = R.id.sg;
                        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.sg);
                        if (cardView != null) {
                            i = R.id.tg;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.tg);
                            if (imageView != null) {
                                i = R.id.ug;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.ug);
                                if (textView2 != null) {
                                    i = R.id.vg;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.vg);
                                    if (textView3 != null) {
                                        // Only reached when all eight lookups succeeded; the root
                                        // cast assumes the inflated layout's top element is a
                                        // CardView.
                                        return new ItRecommendedCategoryProductSummaryBinding((CardView) view, textView,
                                                constraintLayout, constraintLayout2, simpleDraweeView, cardView,
                                                imageView, textView2, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed check falls straight through the nesting to here, with i still holding the id
        // of the first missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItRecommendedCategoryProductSummaryBinding inflate(LayoutInflater layoutInflater,
                                                                     ViewGroup viewGroup, boolean z) {
        // The layout is inflated detached so the returned view is the layout root, then attached
        // by hand when z is true; viewGroup may only be null when z is false.
        View inflate = layoutInflater.inflate(R.layout.m1, viewGroup, false);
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
