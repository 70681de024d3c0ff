/*
 * Gives typed access to layout R.layout.i0: a progress bar and a RecyclerView under a FrameLayout
 * root. inflate creates the tree and calls bind, which requires both children. The root is exposed
 * both through getRoot and as container.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class FModularBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout container;
    public final RecyclerView contentList;
    public final ProgressBar progressBar;

    /**
     * bind passes the same FrameLayout as both the first and second argument, so rootView and
     * container are always one object.
     */
    private FModularBinding(FrameLayout frameLayout, FrameLayout frameLayout2, ProgressBar progressBar, RecyclerView recyclerView) {
        this.rootView = frameLayout;
        this.container = frameLayout2;
        this.progressBar = progressBar;
        this.contentList = recyclerView;
    }

    public static FModularBinding bind(View view) {
        // Casting first means a root of another type fails with ClassCastException before any
        // child is checked.
        FrameLayout frameLayout = (FrameLayout) view;
        int i = R.id.Va;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
        if (progressBar != null) {
            i = R.id.Wa;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                return new FModularBinding(frameLayout, frameLayout, progressBar, recyclerView);
            }
        }
        // i holds Va if the progress bar is missing, otherwise Wa.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FModularBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToParent is false so that z alone decides attachment. When z is true, viewGroup
        // must be non-null.
        View inflate = layoutInflater.inflate(R.layout.i0, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
