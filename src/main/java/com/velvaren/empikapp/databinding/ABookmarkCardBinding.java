/*
 * Gives typed field access to the views of a layout rooted in a LinearLayout. The inflate methods
 * build the tree from R.layout.f and pass it to bind. bind looks up each child by resource id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. Only when all
 * lookups succeed does the private constructor run, so every child field of a returned binding is
 * non-null. getRoot and the public rootLayout field return the same LinearLayout.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.BookCoverView;
import com.velvaren.empikapp.view.common.VelvarenEditText;
import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;

/**
 * Built only through bind, since the constructor is private; fields are final and are never
 * refreshed after construction.
 */
public final class ABookmarkCardBinding implements ViewBinding {

    /**
     * Backs getRoot and holds the same object as rootLayout.
     */
    private final LinearLayout rootView;
    public final TextView firstTextView;
    /**
     * Three fields share the VelvarenPrimaryButton type; each is found under its own id, so only
     * the field names tell them apart.
     */
    public final VelvarenPrimaryButton firstPrimaryButton;
    public final LinearLayout firstLinearLayout;
    public final VelvarenSecondaryButton secondaryButton;
    public final TextView secondTextView;
    public final LinearLayout rootLayout;
    public final BookCoverView bookCoverView;
    public final VelvarenToolbarView toolbarView;
    /**
     * Typed as plain View, so bind accepts any view class under these ids and no cast can fail for
     * them.
     */
    public final View firstView;
    public final View secondView;
    public final VelvarenPrimaryButton secondPrimaryButton;
    public final VelvarenEditText editText;
    public final TextView thirdTextView;
    public final ProgressBar progressBar;
    public final LinearLayout secondLinearLayout;
    public final ImageView imageView;
    public final TextView fourthTextView;
    public final VelvarenPrimaryButton thirdPrimaryButton;
    public final ScrollView scrollView;

    /**
     * Parameters follow the field order; bind passes the cast root as both the first and the
     * seventh argument.
     */
    private ABookmarkCardBinding(LinearLayout rootView, TextView firstTextView, VelvarenPrimaryButton firstPrimaryButton,
                                 LinearLayout firstLinearLayout, VelvarenSecondaryButton secondaryButton, TextView secondTextView,
                                 LinearLayout rootLayout, BookCoverView bookCoverView, VelvarenToolbarView toolbarView,
                                 View firstView, View secondView, VelvarenPrimaryButton secondPrimaryButton, VelvarenEditText editText,
                                 TextView thirdTextView, ProgressBar progressBar, LinearLayout secondLinearLayout,
                                 ImageView imageView, TextView fourthTextView, VelvarenPrimaryButton thirdPrimaryButton, ScrollView scrollView) {
        this.rootView = rootView;
        this.firstTextView = firstTextView;
        this.firstPrimaryButton = firstPrimaryButton;
        this.firstLinearLayout = firstLinearLayout;
        this.secondaryButton = secondaryButton;
        this.secondTextView = secondTextView;
        this.rootLayout = rootLayout;
        this.bookCoverView = bookCoverView;
        this.toolbarView = toolbarView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.secondPrimaryButton = secondPrimaryButton;
        this.editText = editText;
        this.thirdTextView = thirdTextView;
        this.progressBar = progressBar;
        this.secondLinearLayout = secondLinearLayout;
        this.imageView = imageView;
        this.fourthTextView = fourthTextView;
        this.thirdPrimaryButton = thirdPrimaryButton;
        this.scrollView = scrollView;
    }

    /**
     * Returns the LinearLayout that bind received, with the narrowed return type sparing callers a
     * cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Resolves the children of an inflated view. The local id is updated before every lookup, so
     * when one returns null the nested ifs fall through to the throw with id still holding the id
     * that failed. For example, if the toolbar lookup under R.id.n1 returns null, the message
     * names that resource and no later lookups run.
     */
    public static ABookmarkCardBinding bind(View view) {
        int id = R.id.h1;
        // findChildViewById searches only below view and returns null if view is not a ViewGroup,
        // so in that case this first lookup already fails and the error names R.id.h1.
        TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, id);
        if (firstTextView != null) {
            id = R.id.i1;
            VelvarenPrimaryButton firstPrimaryButton = (VelvarenPrimaryButton) ViewBindings.findChildViewById(view, id);
            if (firstPrimaryButton != null) {
                id = R.id.j1;
                LinearLayout firstLinearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (firstLinearLayout != null) {
                    id = R.id.k1;
                    VelvarenSecondaryButton secondaryButton = (VelvarenSecondaryButton) ViewBindings.findChildViewById(view, id);
                    if (secondaryButton != null) {
                        id = R.id.l1;
                        TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (secondTextView != null) {
                            // The root is cast only after five lookups succeed, so a missing
                            // earlier child is reported before a root of the wrong type would fail
                            // here with ClassCastException.
                            LinearLayout rootLayout = (LinearLayout) view;
                            id = R.id.m1;
                            BookCoverView bookCoverView = (BookCoverView) ViewBindings.findChildViewById(view, id);
                            if (bookCoverView != null) {
                                id = R.id.n1;
                                VelvarenToolbarView toolbarView = (VelvarenToolbarView) ViewBindings.findChildViewById(view, id);
                                if (toolbarView != null) {
                                    id = R.id.o1;
                                    // No cast here, unlike the other lookups; only presence is
                                    // checked.
                                    View firstView = ViewBindings.findChildViewById(view, id);
                                    if (firstView != null) {
                                        id = R.id.p1;
                                        View secondView = ViewBindings.findChildViewById(view, id);
                                        if (secondView != null) {
                                            id = R.id.q1;
                                            VelvarenPrimaryButton secondPrimaryButton = (VelvarenPrimaryButton) ViewBindings.findChildViewById(view, id);
                                            if (secondPrimaryButton != null) {
                                                id = R.id.r1;
                                                VelvarenEditText editText = (VelvarenEditText) ViewBindings.findChildViewById(view, id);
                                                if (editText != null) {
                                                    id = R.id.s1;
                                                    TextView thirdTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (thirdTextView != null) {
                                                        id = R.id.t1;
                                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                                        if (progressBar != null) {
                                                            id = R.id.u1;
                                                            LinearLayout secondLinearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (secondLinearLayout != null) {
                                                                id = R.id.v1;
                                                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                if (imageView != null) {
                                                                    id = R.id.w1;
                                                                    TextView fourthTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (fourthTextView != null) {
                                                                        id = R.id.x1;
                                                                        VelvarenPrimaryButton thirdPrimaryButton = (VelvarenPrimaryButton) ViewBindings.findChildViewById(view, id);
                                                                        if (thirdPrimaryButton != null) {
                                                                            id = R.id.y1;
                                                                            // The ScrollView lookup is the last; if it alone is
                                                                            // missing, the message names R.id.y1.
                                                                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
                                                                            if (scrollView != null) {
                                                                                // Reached only when every lookup returned non-null;
                                                                                // rootLayout fills both rootView and rootLayout.
                                                                                return new ABookmarkCardBinding(rootLayout, firstTextView, firstPrimaryButton, firstLinearLayout, secondaryButton, secondTextView, rootLayout, bookCoverView, toolbarView, firstView, secondView, secondPrimaryButton, editText, thirdTextView, progressBar, secondLinearLayout, imageView, fourthTextView, thirdPrimaryButton, scrollView);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared exit for all failed lookups; getResourceName gives the full package:type/entry
        // name of the id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates without a parent, so the root gets no container-derived layout params and must be
     * attached by the caller.
     */
    public static ABookmarkCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only if attachToParent is false; otherwise addView is called on it.
     */
    public static ABookmarkCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the new view, not viewGroup, which
        // is what bind needs; viewGroup is still used for layout params when non-null.
        View inflate = layoutInflater.inflate(R.layout.f, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Runs after any attach, so a missing child throws with the view already added to
        // viewGroup.
        return bind(inflate);
    }
}
