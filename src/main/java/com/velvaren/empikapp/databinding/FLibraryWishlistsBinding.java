package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.nodataplaceholder.NoDataPlaceholderView;

/**
 * Gives typed access to layout R.layout.e0: a placeholder view, a progress bar and a RecyclerView
 * under a CoordinatorLayout root. inflate creates the tree and delegates to bind, which checks
 * each child in a fixed order and throws on the first one missing. The root is stored twice, as
 * rootView and as container.
 */
public final class FLibraryWishlistsBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final CoordinatorLayout container;
    public final NoDataPlaceholderView placeholder;
    public final ProgressBar progressBar;
    public final RecyclerView wishlistList;

    /**
     * The parameter order differs from the field order. The fourth argument becomes container, and
     * bind passes the root view for both it and the first argument.
     */
    private FLibraryWishlistsBinding(CoordinatorLayout coordinatorLayout, NoDataPlaceholderView noDataPlaceholderView, ProgressBar progressBar, CoordinatorLayout coordinatorLayout2, RecyclerView recyclerView) {
        this.rootView = coordinatorLayout;
        this.placeholder = noDataPlaceholderView;
        this.progressBar = progressBar;
        this.container = coordinatorLayout2;
        this.wishlistList = recyclerView;
    }

    public static FLibraryWishlistsBinding bind(View view) {
        int i = R.id.s8;
        NoDataPlaceholderView noDataPlaceholderView = (NoDataPlaceholderView) ViewBindings.findChildViewById(view, i);
        if (noDataPlaceholderView != null) {
            i = R.id.x8;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
            if (progressBar != null) {
                // Here the root is cast only after the placeholder and progress bar were found, so
                // a root of another type goes unreported until those two lookups succeed.
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                i = R.id.H8;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    return new FLibraryWishlistsBinding(coordinatorLayout, noDataPlaceholderView, progressBar, coordinatorLayout, recyclerView);
                }
            }
        }
        // i names the last id tried, e.g. H8 if the placeholder and progress bar exist but the
        // list does not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FLibraryWishlistsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToParent is false so that attaching depends on z alone. When z is true, viewGroup
        // must be non-null.
        View inflate = layoutInflater.inflate(R.layout.e0, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
