/*
 * Gives typed access to the views of layout R.layout.d0. inflate builds the view tree and passes
 * it to bind, which looks up each required child by id and stores them in final fields. If any
 * child is absent, bind throws instead of returning a partly filled object. The root
 * ConstraintLayout is exposed twice: through getRoot and as the public container field.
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

public final class FLibraryQueueBinding implements ViewBinding {
    /**
     * bind passes the same ConstraintLayout for both rootView and container, so the two fields
     * always hold one object.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final TextView firstLabel;
    public final RecyclerView queueList;
    public final TextView secondLabel;

    private FLibraryQueueBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, TextView textView2, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.container = constraintLayout2;
        this.firstLabel = textView;
        this.secondLabel = textView2;
        this.queueList = recyclerView;
    }

    public static FLibraryQueueBinding bind(View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // The root is cast before any child lookup, so a root of another type fails with
        // ClassCastException, not the missing-view error.
        int i = R.id.Kb;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.Ob;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = R.id.ac;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView != null) {
                    return new FLibraryQueueBinding(constraintLayout, constraintLayout, textView, textView2, recyclerView);
                }
            }
        }
        // Only reached when a lookup returned null, and i still holds that lookup's id. For
        // example, if Kb and Ob are found but ac is not, the message names ac.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FLibraryQueueBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating against viewGroup with attachToParent false lets the parent supply layout
        // params while z alone decides attachment. When z is true, viewGroup must be non-null or
        // addView throws.
        View inflate = layoutInflater.inflate(R.layout.d0, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
