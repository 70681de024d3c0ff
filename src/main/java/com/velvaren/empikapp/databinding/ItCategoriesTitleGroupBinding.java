/*
 * Wraps the R.layout.F0 layout, whose root is a single TextView, so rootView and titleText are the
 * same object and getRoot returns it.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velvaren.empikapp.R;

public final class ItCategoriesTitleGroupBinding implements ViewBinding {

    private final TextView rootView;

    public final TextView titleText;

    private ItCategoriesTitleGroupBinding(TextView rootView, TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    /**
     * No id lookup is needed. bind only rejects a null root with a NullPointerException naming
     * rootView, and a root that is not a TextView fails the cast.
     */
    public static ItCategoriesTitleGroupBinding bind(View rootView) {
        if (rootView != null) {
            TextView textView = (TextView) rootView;
            return new ItCategoriesTitleGroupBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    public static ItCategoriesTitleGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the TextView itself, not parent.
        View root = inflater.inflate(R.layout.F0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.rootView;
    }
}
