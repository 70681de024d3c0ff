/*
 * Binds a hint row: a LinearLayout root containing a View under R.id.xh and a TextView under
 * R.id.yh. inflate makes R.layout.p1, adds it to the parent if asked and delegates to bind. bind
 * returns the binding or throws for the first missing child.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class ItSearchHintBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View view;
    public final TextView textView;

    private ItSearchHintBinding(LinearLayout linearLayout, View view,
                                TextView textView) {
        this.rootView = linearLayout;
        this.view = view;
        this.textView = textView;
    }

    public static ItSearchHintBinding bind(View view) {
        // i starts at xh and switches to yh only when xh was found, so the error names xh if it is
        // absent, even when yh is missing too.
        int i = R.id.xh;
        View findViewById = ViewBindings.findChildViewById(view, R.id.xh);
        if (findViewById != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.yh);
            if (textView != null) {
                // The xh child is stored uncast, so any view type is accepted there; only the root
                // and the yh child are cast.
                return new ItSearchHintBinding((LinearLayout) view, findViewById, textView);
            }
            i = R.id.yh;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItSearchHintBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                              boolean z) {
        View inflate = layoutInflater.inflate(R.layout.p1, viewGroup, false);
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
