/*
 * Binds a section layout whose ConstraintLayout root holds a TextView (R.id.Tf) and a RecyclerView
 * (R.id.Uf). inflate builds the hierarchy from R.layout.j1, adds it to the given parent if asked,
 * then calls bind. bind looks up both children and throws if either is absent; the resulting
 * object just holds the three references for callers.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class ItRecentReadSectionBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView textView;
    public final RecyclerView recyclerView;

    private ItRecentReadSectionBinding(ConstraintLayout constraintLayout, TextView textView,
                                       RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.textView = textView;
        this.recyclerView = recyclerView;
    }

    public static ItRecentReadSectionBinding bind(View view) {
        // i decides which id the error names: it stays Tf when the TextView is missing and becomes
        // Uf only after the TextView was found but the RecyclerView was not.
        int i = R.id.Tf;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.Tf);
        if (textView != null) {
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.Uf);
            if (recyclerView != null) {
                return new ItRecentReadSectionBinding((ConstraintLayout) view, textView, recyclerView);
            }
            i = R.id.Uf;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItRecentReadSectionBinding inflate(LayoutInflater layoutInflater,
                                                     ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false makes inflate return the new root rather than the
        // parent, so bind gets the layout's own root; when z is true viewGroup must be non-null
        // because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.j1, viewGroup, false);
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
