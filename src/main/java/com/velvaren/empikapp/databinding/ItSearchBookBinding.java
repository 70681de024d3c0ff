/*
 * Binds a search result row for a book: a ConstraintLayout root holding nine required children.
 * Among them are a BookCoverView, a plain View, three ImageViews, a Barrier and three TextViews.
 * bind searches the ids Y0 through g1 in a fixed order and throws NullPointerException at the
 * first absent one; otherwise it passes all nine to the private constructor. inflate feeds a
 * freshly inflated R.layout.o1 into bind.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.BookCoverView;

public final class ItSearchBookBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView textView;
    public final BookCoverView bookCoverView;
    /**
     * Bound to R.id.a1 and typed as plain View, so bind applies no cast and accepts any view class
     * under that id.
     */
    public final View view;
    public final ImageView imageView;
    public final TextView textView2;
    public final ImageView imageView2;
    public final ImageView imageView3;
    /**
     * The Barrier under R.id.f1 is a ConstraintLayout helper, yet it is still required, so a
     * layout without it fails bind.
     */
    public final Barrier barrier;
    public final TextView textView3;

    private ItSearchBookBinding(ConstraintLayout constraintLayout, TextView textView,
                                BookCoverView bookCoverView, View view, ImageView imageView,
                                TextView textView2, ImageView imageView2,
                                ImageView imageView3, Barrier barrier, TextView textView3) {
        this.rootView = constraintLayout;
        this.textView = textView;
        this.bookCoverView = bookCoverView;
        this.view = view;
        this.imageView = imageView;
        this.textView2 = textView2;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.barrier = barrier;
        this.textView3 = textView3;
    }

    public static ItSearchBookBinding bind(View view) {
        // Nine lookups run in order Y0, Z0, a1, b1, c1, d1, e1, f1, g1, and i is reassigned before
        // each one. For example, if everything up to e1 resolves but f1 returns null, i equals f1
        // and g1 is never searched.
        int i = R.id.Y0;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.Y0);
        if (textView != null) {
            i = R.id.Z0;
            BookCoverView bookCoverView = (BookCoverView) ViewBindings.findChildViewById(view, R.id.Z0);
            if (bookCoverView != null) {
                i = R.id.a1;
                View findViewById = ViewBindings.findChildViewById(view, R.id.a1);
                if (findViewById != null) {
                    i = R.id.b1;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.b1);
                    if (imageView != null) {
                        i = R.id.c1;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.c1);
                        if (textView2 != null) {
                            i = R.id.d1;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.d1);
                            if (imageView2 != null) {
                                i = R.id.e1;
                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.e1);
                                if (imageView3 != null) {
                                    i = R.id.f1;
                                    Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.f1);
                                    if (barrier != null) {
                                        i = R.id.g1;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.g1);
                                        if (textView3 != null) {
                                            // The root is cast only after all children are found,
                                            // so a wrong root type surfaces as ClassCastException
                                            // here rather than before the missing-child check.
                                            return new ItSearchBookBinding((ConstraintLayout) view, textView, bookCoverView,
                                                    findViewById, imageView, textView2, imageView2, imageView3, barrier,
                                                    textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItSearchBookBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                              boolean z) {
        // The row is inflated without attaching so inflate returns its own root; z decides whether
        // it is then added to viewGroup, which must be non-null in that case.
        View inflate = layoutInflater.inflate(R.layout.o1, viewGroup, false);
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
