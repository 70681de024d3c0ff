/*
 * Holds typed references to the views of one ConstraintLayout-rooted layout, so callers reach the
 * header, filter list, reset text and other parts without repeated lookups. There are two ways to
 * get an instance: inflate builds the layout and then calls bind, and bind can also be used on a
 * view that already contains the layout. bind looks up each required child in a fixed order and
 * stops at the first one that is absent. Only when every lookup succeeds does it call the private
 * constructor, so every public field is non-null once an instance exists.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class VLibraryFiltersBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which is the object the ViewBinding interface
     * hands to callers.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView: bind sets it by casting the root, not by a child lookup, so a
     * change made through either field affects one view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final View footerView;

    /**
     * bind only stores this reference and sets no adapter or layout manager on it, so whoever uses
     * the binding must supply those.
     */
    @NonNull
    public final RecyclerView filterList;

    /**
     * A Guideline draws nothing, but views constrained to it move when its position changes, so
     * this field exists to let callers adjust that position.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final View headerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View separatorView;

    @NonNull
    public final View bottomView;

    @NonNull
    public final TextView resetText;

    /**
     * The parameter order differs from the field order, and bind passes arguments by position.
     * headerView, separatorView, bottomView and footerView are all plain View, and titleText,
     * resetText and countText are all TextView. Reordering parameters on one side only still
     * compiles but wires the wrong views to the fields.
     */
    private VLibraryFiltersBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View headerView,
            @NonNull TextView titleText,
            @NonNull View separatorView,
            @NonNull View bottomView,
            @NonNull Guideline guideline,
            @NonNull ImageView closeIcon,
            @NonNull RecyclerView filterList,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView resetText,
            @NonNull View footerView,
            @NonNull TextView countText,
            @NonNull ImageView arrowIcon
    ) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.titleText = titleText;
        this.separatorView = separatorView;
        this.bottomView = bottomView;
        this.guideline = guideline;
        this.closeIcon = closeIcon;
        this.filterList = filterList;
        this.contentLayout = contentLayout;
        this.resetText = resetText;
        this.footerView = footerView;
        this.countText = countText;
        this.arrowIcon = arrowIcon;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VLibraryFiltersBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attachToRoot false lets the parent build LayoutParams for the root
        // from its layout attributes without adding it yet. With a null parent, the root gets no
        // parent-derived params.
        View root = inflater.inflate(R.layout.t2, parent, false);
        // parent.addView is called directly, so attachToParent true needs a non-null parent; a
        // null parent here raises a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, and it searches only under root, so it sees the same subtree
        // whether or not the root was attached.
        return bind(root);
    }

    @NonNull
    public static VLibraryFiltersBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, and each failed check falls through to
        // the throw at the end. For example, if headerView is found but R.id.R7 is absent, id is
        // still R.id.R7 at the throw, and the message names that resource.
        int id = R.id.Q7;
        View headerView = ViewBindings.findChildViewById(rootView, id);
        if (headerView != null) {
            id = R.id.R7;
            // The cast to TextView is unchecked until runtime, so a view with this id of an
            // unrelated class fails with ClassCastException rather than the missing-view error.
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.S7;
                View separatorView = ViewBindings.findChildViewById(rootView, id);
                if (separatorView != null) {
                    id = R.id.T7;
                    View bottomView = ViewBindings.findChildViewById(rootView, id);
                    if (bottomView != null) {
                        id = R.id.U7;
                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                        if (guideline != null) {
                            id = R.id.V7;
                            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (closeIcon != null) {
                                id = R.id.W7;
                                RecyclerView filterList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (filterList != null) {
                                    // This is the root itself, so it needs no null check and does
                                    // not update id. A root that is not a ConstraintLayout throws
                                    // ClassCastException here, before resetText is looked up.
                                    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                                    id = R.id.B8;
                                    TextView resetText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (resetText != null) {
                                        id = R.id.C8;
                                        View footerView = ViewBindings.findChildViewById(rootView, id);
                                        if (footerView != null) {
                                            id = R.id.D8;
                                            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (countText != null) {
                                                id = R.id.E8;
                                                ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (arrowIcon != null) {
                                                    // Reached only after all eleven child lookups return
                                                    // non-null. The root is cast a second time here for
                                                    // the rootView slot.
                                                    return new VLibraryFiltersBinding(
                                                            (ConstraintLayout) rootView,
                                                            headerView,
                                                            titleText,
                                                            separatorView,
                                                            bottomView,
                                                            guideline,
                                                            closeIcon,
                                                            filterList,
                                                            contentLayout,
                                                            resetText,
                                                            footerView,
                                                            countText,
                                                            arrowIcon
                                                    );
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

        // getResourceName turns the numeric id into its resource name, so the message identifies
        // the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
