/*
 * Binds a no-results header: a RelativeLayout root with one required TextView under R.id.fb.
 * inflate creates R.layout.r1 and adds it to the parent if asked; bind checks for the child before
 * wrapping the root.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class ItSearchNoResultsHeaderBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView textView;

    private ItSearchNoResultsHeaderBinding(RelativeLayout relativeLayout, TextView textView) {
        this.rootView = relativeLayout;
        this.textView = textView;
    }

    public static ItSearchNoResultsHeaderBinding bind(View view) {
        // A null result means the layout has no child with id fb; the exception message then
        // carries the resolved resource name of fb.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.fb);
        if (textView != null) {
            return new ItSearchNoResultsHeaderBinding((RelativeLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.fb)));
    }

    public static ItSearchNoResultsHeaderBinding inflate(LayoutInflater layoutInflater,
                                                         ViewGroup viewGroup, boolean z) {
        // When z is true the new view is appended to viewGroup, which therefore must not be null.
        View inflate = layoutInflater.inflate(R.layout.r1, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
