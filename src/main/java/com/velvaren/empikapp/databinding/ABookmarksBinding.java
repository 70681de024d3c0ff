/*
 * Gives typed field access to the views of a layout rooted in a ConstraintLayout. The inflate
 * methods build the tree from R.layout.g and hand it to bind. bind looks up each child by id and
 * throws a NullPointerException naming the first id that is missing, so a returned binding always
 * has non-null child fields.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.ui.search.view.SearchView;
import com.velvaren.empikapp.view.common.nodataplaceholder.NoDataPlaceholderView;
import com.velvaren.empikapp.view.common.VelvarenToolbarView;

public final class ABookmarksBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final VelvarenToolbarView toolbarView;
    public final NoDataPlaceholderView noDataPlaceholderView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SearchView searchView;

    /**
     * No public field holds the root here; getRoot is the only way to reach it.
     */
    private ABookmarksBinding(ConstraintLayout constraintLayout, VelvarenToolbarView velvarenToolbarView, NoDataPlaceholderView noDataPlaceholderView, ProgressBar progressBar, RecyclerView recyclerView, SearchView searchView) {
        this.rootView = constraintLayout;
        this.toolbarView = velvarenToolbarView;
        this.noDataPlaceholderView = noDataPlaceholderView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The local id is set before each lookup, so a null result falls through to the throw with id
     * naming the failed view. For example, if R.id.C1 yields nothing, the message names that id
     * and R.id.D1 is never searched.
     */
    public static ABookmarksBinding bind(View view) {
        int id = R.id.z1;
        VelvarenToolbarView velvarenToolbarView = (VelvarenToolbarView) ViewBindings.findChildViewById(view, id);
        if (velvarenToolbarView != null) {
            id = R.id.A1;
            NoDataPlaceholderView noDataPlaceholderView = (NoDataPlaceholderView) ViewBindings.findChildViewById(view, id);
            if (noDataPlaceholderView != null) {
                id = R.id.B1;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                if (progressBar != null) {
                    id = R.id.C1;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = R.id.D1;
                        SearchView searchView = (SearchView) ViewBindings.findChildViewById(view, id);
                        if (searchView != null) {
                            // The root is cast only here, after every child was found, so a
                            // missing child is always reported before a root of the wrong type
                            // fails with ClassCastException.
                            return new ABookmarksBinding((ConstraintLayout) view, velvarenToolbarView, noDataPlaceholderView, progressBar, recyclerView, searchView);
                        }
                    }
                }
            }
        }
        // getResourceName gives the id's full package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ABookmarksBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ABookmarksBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the new view for bind. viewGroup, if
        // non-null, only supplies layout params, and it must be non-null when attachToParent is
        // true.
        View inflate = layoutInflater.inflate(R.layout.g, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
