/*
 * Binds a placeholder with an icon: a LinearLayout root holding an ImageView (R.id.R8) and two
 * TextViews (R.id.S8, R.id.T8). inflate builds R.layout.q1, attaches it to the parent on request
 * and passes it to bind. bind resolves the children in that order and throws at the first one
 * missing.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class ItSearchListPlaceholderWithIconBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView imageView;
    public final TextView textView;
    public final TextView textView2;

    private ItSearchListPlaceholderWithIconBinding(LinearLayout linearLayout, ImageView imageView,
                                                   TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.imageView = imageView;
        this.textView = textView;
        this.textView2 = textView2;
    }

    public static ItSearchListPlaceholderWithIconBinding bind(View view) {
        // Each step sets i to the id about to be searched: with R8 found and S8 missing, the
        // message names S8, and T8 is never looked up.
        int i = R.id.R8;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.R8);
        if (imageView != null) {
            i = R.id.S8;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.S8);
            if (textView != null) {
                i = R.id.T8;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.T8);
                if (textView2 != null) {
                    // Reached only when all three children exist; the root must be a LinearLayout
                    // for the cast to succeed.
                    return new ItSearchListPlaceholderWithIconBinding((LinearLayout) view, imageView, textView,
                            textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItSearchListPlaceholderWithIconBinding inflate(LayoutInflater layoutInflater,
                                                                 ViewGroup viewGroup, boolean z) {
        // Passing false keeps the inflater from attaching the view itself, so the inflated root,
        // not the parent, reaches bind.
        View inflate = layoutInflater.inflate(R.layout.q1, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
