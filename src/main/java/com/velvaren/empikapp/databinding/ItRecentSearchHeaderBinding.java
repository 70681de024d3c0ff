/*
 * Binds a header layout: a ConstraintLayout root with one required TextView under R.id.Vf. inflate
 * creates it from R.layout.k1, adds it to the parent if asked, and passes the root to bind, which
 * either builds the holder or throws.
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

public final class ItRecentSearchHeaderBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView textView;

    private ItRecentSearchHeaderBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.rootView = constraintLayout;
        this.textView = textView;
    }

    public static ItRecentSearchHeaderBinding bind(View view) {
        // With a single required child the id for the error message is fixed, so no tracking
        // variable is kept; the root must be a ConstraintLayout or the cast below throws
        // ClassCastException.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.Vf);
        if (textView != null) {
            return new ItRecentSearchHeaderBinding((ConstraintLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.Vf)));
    }

    public static ItRecentSearchHeaderBinding inflate(LayoutInflater layoutInflater,
                                                      ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.k1, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
