/*
 * Binds the R.layout.C0 layout, a ConstraintLayout holding a BookCoverView and a BookProgressView.
 * inflate builds it, and bind resolves the cover and then the progress view by id. The binding is
 * built only when both exist, and getRoot returns the layout root.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.BookCoverView;
import com.velvaren.empikapp.view.common.BookProgressView;

public final class ItCarouselCoverWithProgressBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final BookCoverView cover;

    public final BookProgressView progressView;

    private ItCarouselCoverWithProgressBinding(ConstraintLayout rootView, BookCoverView cover, BookProgressView progressView) {
        this.rootView = rootView;
        this.cover = cover;
        this.progressView = progressView;
    }

    /**
     * findChildViewById searches the root's descendants, not the root itself, so both ids must
     * belong to children.
     */
    public static ItCarouselCoverWithProgressBinding bind(View rootView) {
        int id = R.id.W6;
        BookCoverView cover = (BookCoverView) ViewBindings.findChildViewById(rootView, id);
        if (cover != null) {
            // Reached only after the cover was found. If the progress view is then missing, id
            // already names R.id.X6 for the exception.
            id = R.id.X6;
            BookProgressView progressView = (BookProgressView) ViewBindings.findChildViewById(rootView, id);
            if (progressView != null) {
                return new ItCarouselCoverWithProgressBinding((ConstraintLayout) rootView, cover, progressView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItCarouselCoverWithProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.C0, parent, false);
        if (attachToParent) {
            // Attachment happens after inflation, so bind still receives the layout root rather
            // than parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
