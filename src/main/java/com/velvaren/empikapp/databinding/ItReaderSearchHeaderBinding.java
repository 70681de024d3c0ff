/*
 * Wraps an inflated header layout whose root is a single TextView, exposing it both as the root
 * and as textView. inflate creates the view from R.layout.i1 and passes it to bind, which checks
 * for null and casts; getRoot returns the same object stored at construction.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velvaren.empikapp.R;

public final class ItReaderSearchHeaderBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView textView;

    private ItReaderSearchHeaderBinding(TextView rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    /**
     * A null view throws NullPointerException with the message "rootView"; a non-null root that is
     * not a TextView fails the cast with ClassCastException.
     */
    public static ItReaderSearchHeaderBinding bind(View view) {
        if (view != null) {
            // The root view is the header text view itself.
            TextView textView = (TextView) view;
            return new ItReaderSearchHeaderBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    public static ItReaderSearchHeaderBinding inflate(LayoutInflater layoutInflater,
                                                      ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.i1, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }
}
