/*
 * Wraps the R.layout.B0 layout, whose root is itself a BookCoverView. bind does no child lookup,
 * and rootView and cover refer to that same object.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.BookCoverView;

public final class ItCarouselCoverBinding implements ViewBinding {

    private final BookCoverView rootView;

    public final BookCoverView cover;

    private ItCarouselCoverBinding(BookCoverView rootView, BookCoverView cover) {
        this.rootView = rootView;
        this.cover = cover;
    }

    public static ItCarouselCoverBinding bind(View rootView) {
        // A null root is rejected with a NullPointerException naming rootView. A root of another
        // type fails the cast with ClassCastException.
        if (rootView != null) {
            BookCoverView bookCoverView = (BookCoverView) rootView;
            return new ItCarouselCoverBinding(bookCoverView, bookCoverView);
        }
        throw new NullPointerException("rootView");
    }

    public static ItCarouselCoverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.B0, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public BookCoverView getRoot() {
        return this.rootView;
    }
}
