/*
 * Gives typed access to the reader screen's views inside a ConstraintLayout root: a toolbar, a
 * bottom bar, four frames, a bottom action view and three placeholder views. inflate creates the
 * tree from a layout resource and passes it to bind. bind finds the ten required children by ID in
 * a fixed order and returns a binding that holds all of them. If any child is absent, it throws
 * instead and names the first ID it could not find. Every field is final and set once in the
 * private constructor, so a binding never changes after bind returns it.
 */
package com.velvaren.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.views.bottomsheet.BottomActionView;
import com.velvaren.norlenex.design.views.placeholder.EbookPlaceholderShimmerContainerView;
import com.velvaren.norlenex.design.views.placeholder.EbookReaderFirstChapterPlaceholderView;
import com.velvaren.norlenex.design.views.placeholder.EbookReaderSkeletonPlaceholderView;
import com.velvaren.pdfreader.R;
import com.velvaren.pdfreader.ui.bottombar.PdfReaderBottomBarView;
import com.velvaren.pdfreader.ui.toolbar.PdfReaderToolbarView;

public final class APdfReaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PdfReaderBottomBarView bottomBar;

    @NonNull
    public final EbookReaderFirstChapterPlaceholderView firstChapterPlaceholder;

    @NonNull
    public final FrameLayout topFrame;

    @NonNull
    public final FrameLayout middleFrame;

    @NonNull
    public final FrameLayout bottomFrame;

    /**
     * Bound to the root view itself rather than to a child, so it is the same object that getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final BottomActionView bottomAction;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final EbookPlaceholderShimmerContainerView shimmerPlaceholder;

    @NonNull
    public final EbookReaderSkeletonPlaceholderView skeletonPlaceholder;

    @NonNull
    public final PdfReaderToolbarView toolbar;

    private APdfReaderBinding(@NonNull ConstraintLayout rootView,
                              @NonNull PdfReaderBottomBarView bottomBar,
                              @NonNull EbookReaderFirstChapterPlaceholderView firstChapterPlaceholder,
                              @NonNull FrameLayout topFrame, @NonNull FrameLayout middleFrame,
                              @NonNull FrameLayout bottomFrame,
                              @NonNull ConstraintLayout contentLayout,
                              @NonNull BottomActionView bottomAction,
                              @NonNull FrameLayout overlayFrame,
                              @NonNull EbookPlaceholderShimmerContainerView shimmerPlaceholder,
                              @NonNull EbookReaderSkeletonPlaceholderView skeletonPlaceholder,
                              @NonNull PdfReaderToolbarView toolbar) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.firstChapterPlaceholder = firstChapterPlaceholder;
        this.topFrame = topFrame;
        this.middleFrame = middleFrame;
        this.bottomFrame = bottomFrame;
        this.contentLayout = contentLayout;
        this.bottomAction = bottomAction;
        this.overlayFrame = overlayFrame;
        this.shimmerPlaceholder = shimmerPlaceholder;
        this.skeletonPlaceholder = skeletonPlaceholder;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root does not get layout parameters
     * from any parent.
     */
    @NonNull
    public static APdfReaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static APdfReaderBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the new root rather than the
        // parent, and bind needs that root.
        View root = inflater.inflate(R.layout.b, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static APdfReaderBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of the block with id still set to that lookup's ID. If all
        // ten lookups succeed, the return inside the block runs and the throw below is never
        // reached.
        missingId:
        {
            id = R.id.k;
            PdfReaderBottomBarView bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.w;
            // The type comes from the local variable, so a view of a different class under this ID
            // throws ClassCastException when it is assigned, before the null check runs.
            EbookReaderFirstChapterPlaceholderView firstChapterPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (firstChapterPlaceholder == null) {
                break missingId;
            }

            id = R.id.x;
            FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
            if (topFrame == null) {
                break missingId;
            }

            id = R.id.y;
            FrameLayout middleFrame = ViewBindings.findChildViewById(rootView, id);
            if (middleFrame == null) {
                break missingId;
            }

            id = R.id.z;
            FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
            if (bottomFrame == null) {
                break missingId;
            }

            // The cast comes in the middle of the walk, so a root that is not a ConstraintLayout
            // fails here with ClassCastException after the first five lookups have passed.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.A;
            BottomActionView bottomAction = ViewBindings.findChildViewById(rootView, id);
            if (bottomAction == null) {
                break missingId;
            }

            id = R.id.B;
            FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
            if (overlayFrame == null) {
                break missingId;
            }

            id = R.id.C;
            EbookPlaceholderShimmerContainerView shimmerPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (shimmerPlaceholder == null) {
                break missingId;
            }

            id = R.id.D;
            EbookReaderSkeletonPlaceholderView skeletonPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (skeletonPlaceholder == null) {
                break missingId;
            }

            id = R.id.E;
            PdfReaderToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as contentLayout, so both fields
            // point to the same view.
            return new APdfReaderBinding((ConstraintLayout) rootView, bottomBar,
                    firstChapterPlaceholder, topFrame, middleFrame, bottomFrame, contentLayout, bottomAction,
                    overlayFrame, shimmerPlaceholder, skeletonPlaceholder, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The toolbar is checked last, so when it is the only view missing, this message names the
        // toolbar's ID and all other lookups have already passed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
