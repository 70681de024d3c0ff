/*
 * Binds a list screen with a ConstraintLayout root to a toolbar, an empty-data placeholder, a
 * progress bar, a RecyclerView and a SearchView. bind checks the five ids in order and casts the
 * root inside the constructor call only once all five are present. inflate and inflateAndAttach
 * inflate the layout and end in bind. Unlike its sibling bindings, it has no contentLayout field;
 * the root is reachable only through getRoot.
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

public final class AQuotesBinding implements ViewBinding {
    /**
     * The only way to reach the root is getRoot, since no public field aliases it here.
     */
    private final ConstraintLayout rootLayout;

    public final VelvarenToolbarView toolbar;

    public final NoDataPlaceholderView emptyPlaceholder;

    public final ProgressBar progressBar;

    public final RecyclerView quotesList;

    public final SearchView searchView;

    /**
     * Private, and only bind calls it, after all five lookups succeed.
     */
    private AQuotesBinding(ConstraintLayout rootLayout, VelvarenToolbarView toolbar,
                           NoDataPlaceholderView emptyPlaceholder, ProgressBar progressBar,
                           RecyclerView quotesList, SearchView searchView) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.emptyPlaceholder = emptyPlaceholder;
        this.progressBar = progressBar;
        this.quotesList = quotesList;
        this.searchView = searchView;
    }

    /**
     * The id variable is reassigned before each lookup. On failure it names the view that was
     * absent; for example, R.id.kf means the list was missing while the toolbar, placeholder and
     * progress bar were present.
     */
    public static AQuotesBinding bind(View view) {
        int id = R.id.hf;
        VelvarenToolbarView toolbar = ViewBindings.findChildViewById(view, id);
        if( toolbar != null ) {
            // R.id.if__2 is used as it stands; it is looked up like every other id here.
            id = R.id.if__2;
            NoDataPlaceholderView emptyPlaceholder = ViewBindings.findChildViewById(view, id);
            if( emptyPlaceholder != null ) {
                id = R.id.jf;
                ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                if( progressBar != null ) {
                    id = R.id.kf;
                    RecyclerView quotesList = ViewBindings.findChildViewById(view, id);
                    if( quotesList != null ) {
                        id = R.id.lf;
                        SearchView searchView = ViewBindings.findChildViewById(view, id);
                        if( searchView != null ) {
                            // The root cast happens here, last, so a non-ConstraintLayout root
                            // surfaces as ClassCastException only after all five children were
                            // found.
                            return new AQuotesBinding((ConstraintLayout) view, toolbar, emptyPlaceholder, progressBar, quotesList, searchView);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A null parent means the root's layout params are not taken from any parent during inflation.
     */
    public static AQuotesBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, (ViewGroup) null, false);
    }

    /**
     * Inflates with the parent for layout params but without attaching, then adds the view only
     * when the flag is true. A true flag with a null parent throws at addView.
     */
    public static AQuotesBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.F, parent, false);
        if( attachToParent ) {
            parent.addView(view);
        }

        // A missing id makes bind throw after the view may already have been attached.
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
