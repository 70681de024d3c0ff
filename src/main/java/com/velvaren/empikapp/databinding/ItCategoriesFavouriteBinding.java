/*
 * Binds the R.layout.D0 layout: four CategoryFavouriteView children and a Guideline under a
 * ConstraintLayout root. inflate inflates the layout without attaching it, optionally adds it to
 * parent, then calls bind. bind walks five ids, R.id.A2 through R.id.D2 and then R.id.m6. The
 * first lookup that returns null stops the walk and becomes a NullPointerException naming that id.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.ui.categories.CategoryFavouriteView;

public final class ItCategoriesFavouriteBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final CategoryFavouriteView firstCategory;

    public final CategoryFavouriteView secondCategory;

    public final CategoryFavouriteView thirdCategory;

    public final CategoryFavouriteView fourthCategory;

    /**
     * The Guideline is required just like the four category views; a layout without R.id.m6 makes
     * bind throw.
     */
    public final Guideline guideline;

    private ItCategoriesFavouriteBinding(ConstraintLayout rootView, CategoryFavouriteView firstCategory, CategoryFavouriteView secondCategory, CategoryFavouriteView thirdCategory, CategoryFavouriteView fourthCategory, Guideline guideline) {
        this.rootView = rootView;
        this.firstCategory = firstCategory;
        this.secondCategory = secondCategory;
        this.thirdCategory = thirdCategory;
        this.fourthCategory = fourthCategory;
        this.guideline = guideline;
    }

    /**
     * The root is cast to ConstraintLayout only in the success branch, after all five children are
     * found.
     */
    public static ItCategoriesFavouriteBinding bind(View rootView) {
        int id = R.id.A2;
        CategoryFavouriteView firstCategory = (CategoryFavouriteView) ViewBindings.findChildViewById(rootView, id);
        if (firstCategory != null) {
            id = R.id.B2;
            CategoryFavouriteView secondCategory = (CategoryFavouriteView) ViewBindings.findChildViewById(rootView, id);
            if (secondCategory != null) {
                id = R.id.C2;
                CategoryFavouriteView thirdCategory = (CategoryFavouriteView) ViewBindings.findChildViewById(rootView, id);
                if (thirdCategory != null) {
                    id = R.id.D2;
                    CategoryFavouriteView fourthCategory = (CategoryFavouriteView) ViewBindings.findChildViewById(rootView, id);
                    if (fourthCategory != null) {
                        // The Guideline is looked up last. If the four category views are found
                        // but it is missing, the message names R.id.m6.
                        id = R.id.m6;
                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                        if (guideline != null) {
                            return new ItCategoriesFavouriteBinding((ConstraintLayout) rootView, firstCategory, secondCategory, thirdCategory, fourthCategory, guideline);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItCategoriesFavouriteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot set to false returns the layout root itself, which bind
        // needs.
        View root = inflater.inflate(R.layout.D0, parent, false);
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
