/*
 * Binds the R.layout.A0 layout: a ConstraintLayout root holding title, author and price TextViews,
 * a BookCoverView, two divider Views and an AppCompatRatingBar. inflate creates the layout and
 * passes the root to bind, which resolves the seven children through a nested chain of lookups in
 * declared order. A binding exists only when every child was found, so all its final public fields
 * are non-null.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.BookCoverView;

public final class ItBestsellerSectionBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView titleText;

    public final BookCoverView coverView;

    public final TextView authorText;

    /**
     * Both dividers stay typed as View because bind does not cast them.
     */
    public final View firstDivider;

    public final TextView priceText;

    public final View secondDivider;

    public final AppCompatRatingBar ratingBar;

    private ItBestsellerSectionBinding(ConstraintLayout rootView, TextView titleText, BookCoverView coverView, TextView authorText, View firstDivider, TextView priceText, View secondDivider, AppCompatRatingBar ratingBar) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.coverView = coverView;
        this.authorText = authorText;
        this.firstDivider = firstDivider;
        this.priceText = priceText;
        this.secondDivider = secondDivider;
        this.ratingBar = ratingBar;
    }

    /**
     * The nesting short-circuits. With seven ids from R.id.L0 to R.id.R0, a miss at R.id.O0 skips
     * the remaining three lookups and reports R.id.O0.
     */
    public static ItBestsellerSectionBinding bind(View rootView) {
        int id = R.id.L0;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.M0;
            BookCoverView coverView = (BookCoverView) ViewBindings.findChildViewById(rootView, id);
            if (coverView != null) {
                id = R.id.N0;
                TextView authorText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (authorText != null) {
                    id = R.id.O0;
                    View firstDivider = ViewBindings.findChildViewById(rootView, id);
                    if (firstDivider != null) {
                        id = R.id.P0;
                        TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (priceText != null) {
                            id = R.id.Q0;
                            View secondDivider = ViewBindings.findChildViewById(rootView, id);
                            if (secondDivider != null) {
                                id = R.id.R0;
                                AppCompatRatingBar ratingBar = (AppCompatRatingBar) ViewBindings.findChildViewById(rootView, id);
                                if (ratingBar != null) {
                                    // The root cast happens only after all children are found. A
                                    // root that is not a ConstraintLayout therefore fails here
                                    // with ClassCastException, not earlier.
                                    return new ItBestsellerSectionBinding((ConstraintLayout) rootView, titleText, coverView, authorText, firstDivider, priceText, secondDivider, ratingBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id always holds the lookup that failed, because each branch updates it before searching.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItBestsellerSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot as false makes inflate return the layout's own root rather than
        // parent, which bind requires.
        View root = inflater.inflate(R.layout.A0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
