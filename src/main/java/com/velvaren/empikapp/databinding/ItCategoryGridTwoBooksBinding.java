/*
 * Binds the R.layout.G0 layout, which holds two pairs of a BookCoverView and an AppCompatRatingBar
 * under a ConstraintLayout root. inflate creates the layout, and bind looks up cover, rating,
 * cover, rating in that order. The binding is built only if all four exist, and getRoot returns
 * the inflated root.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.BookCoverView;

public final class ItCategoryGridTwoBooksBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * firstCover and firstRating come from R.id.nk and R.id.ok; secondCover and secondRating come
     * from R.id.pk and R.id.qk.
     */
    public final BookCoverView firstCover;

    public final AppCompatRatingBar firstRating;

    public final BookCoverView secondCover;

    public final AppCompatRatingBar secondRating;

    private ItCategoryGridTwoBooksBinding(ConstraintLayout rootView, BookCoverView firstCover, AppCompatRatingBar firstRating, BookCoverView secondCover, AppCompatRatingBar secondRating) {
        this.rootView = rootView;
        this.firstCover = firstCover;
        this.firstRating = firstRating;
        this.secondCover = secondCover;
        this.secondRating = secondRating;
    }

    /**
     * Lookups alternate between cover and rating. If the first pair is found but R.id.pk is
     * missing, the second rating is never searched and the message names R.id.pk.
     */
    public static ItCategoryGridTwoBooksBinding bind(View rootView) {
        int id = R.id.nk;
        BookCoverView firstCover = (BookCoverView) ViewBindings.findChildViewById(rootView, id);
        if (firstCover != null) {
            id = R.id.ok;
            AppCompatRatingBar firstRating = (AppCompatRatingBar) ViewBindings.findChildViewById(rootView, id);
            if (firstRating != null) {
                id = R.id.pk;
                BookCoverView secondCover = (BookCoverView) ViewBindings.findChildViewById(rootView, id);
                if (secondCover != null) {
                    id = R.id.qk;
                    AppCompatRatingBar secondRating = (AppCompatRatingBar) ViewBindings.findChildViewById(rootView, id);
                    if (secondRating != null) {
                        // The root is cast to ConstraintLayout here. Another root type fails with
                        // ClassCastException even when all four children exist.
                        return new ItCategoryGridTwoBooksBinding((ConstraintLayout) rootView, firstCover, firstRating, secondCover, secondRating);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItCategoryGridTwoBooksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.G0, parent, false);
        // addView on a null parent would throw, so a null parent is valid only when attachToParent
        // is false.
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
