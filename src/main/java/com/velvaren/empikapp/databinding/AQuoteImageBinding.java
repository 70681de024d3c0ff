/*
 * Binds a layout with a ConstraintLayout root, holding panels, a guideline, a progress bar, an
 * image, a caption, two circle buttons, an icon and a toolbar, to typed fields. bind performs
 * thirteen id lookups in sequence and casts the root only after all of them succeed. The inflate
 * helpers inflate the layout and funnel into bind. The root serves as both getRoot and
 * contentLayout.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.CircleButtonWithText;
import com.velvaren.empikapp.view.common.VelvarenToolbarView;

public final class AQuoteImageBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. It is the same object as contentLayout.
     */
    private final ConstraintLayout rootLayout;

    public final TextView titleText;

    public final LinearLayout topPanel;

    public final LinearLayout bottomPanel;

    public final View divider;

    /**
     * A Guideline is a View in ConstraintLayout, so it is fetched by id exactly like the visible
     * children.
     */
    public final Guideline guideline;

    public final ProgressBar progressBar;

    public final LinearLayout buttonPanel;

    public final ImageView imageView;

    public final TextView captionText;

    /**
     * leftButton and rightButton share the type CircleButtonWithText and are told apart only by
     * their ids in bind (R.id.af and R.id.bf).
     */
    public final CircleButtonWithText leftButton;

    public final CircleButtonWithText rightButton;

    public final ImageView iconImage;

    public final VelvarenToolbarView toolbar;

    /**
     * Not looked up by id: bind passes the cast root here as well.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Private, and only bind calls it, after all thirteen lookups have returned non-null views.
     */
    private AQuoteImageBinding(ConstraintLayout rootLayout, TextView titleText, LinearLayout topPanel,
                               LinearLayout bottomPanel, View divider, Guideline guideline,
                               ProgressBar progressBar, LinearLayout buttonPanel, ImageView imageView,
                               TextView captionText, CircleButtonWithText leftButton,
                               CircleButtonWithText rightButton, ImageView iconImage, VelvarenToolbarView toolbar,
                               ConstraintLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.divider = divider;
        this.guideline = guideline;
        this.progressBar = progressBar;
        this.buttonPanel = buttonPanel;
        this.imageView = imageView;
        this.captionText = captionText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.iconImage = iconImage;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
    }

    /**
     * Lookups run one at a time, each only if the previous one succeeded. The shared id variable
     * always holds the id of the lookup in progress, so a failure reports that id and none of the
     * later ones.
     */
    public static AQuoteImageBinding bind(View view) {
        int id = R.id.Re;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if( titleText != null ) {
            id = R.id.Se;
            LinearLayout topPanel = ViewBindings.findChildViewById(view, id);
            if( topPanel != null ) {
                id = R.id.Te;
                final LinearLayout bottomPanel = ViewBindings.findChildViewById(view, id);
                if( bottomPanel != null ) {
                    id = R.id.Ue;
                    final View divider = ViewBindings.findChildViewById(view, id);
                    if( divider != null ) {
                        id = R.id.Ve;
                        // The generic findChildViewById infers Guideline from the assignment. A
                        // view with this id of a different class fails with ClassCastException
                        // here rather than returning null.
                        final Guideline guideline = ViewBindings.findChildViewById(view, id);
                        if( guideline != null ) {
                            id = R.id.We;
                            final ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                            if( progressBar != null ) {
                                id = R.id.Xe;
                                final LinearLayout buttonPanel = ViewBindings.findChildViewById(view, id);
                                if( buttonPanel != null ) {
                                    id = R.id.Ye;
                                    final ImageView imageView = ViewBindings.findChildViewById(view, id);
                                    if( imageView != null ) {
                                        id = R.id.Ze;
                                        final TextView captionText = ViewBindings.findChildViewById(view, id);
                                        if( captionText != null ) {
                                            id = R.id.af;
                                            final CircleButtonWithText leftButton = ViewBindings.findChildViewById(view, id);
                                            if( leftButton != null ) {
                                                id = R.id.bf;
                                                final CircleButtonWithText rightButton = ViewBindings.findChildViewById(view, id);
                                                if( rightButton != null ) {
                                                    id = R.id.cf;
                                                    final ImageView iconImage = ViewBindings.findChildViewById(view, id);
                                                    if( iconImage != null ) {
                                                        id = R.id.df;
                                                        final VelvarenToolbarView toolbar = ViewBindings.findChildViewById(view, id);
                                                        if( toolbar != null ) {
                                                            // Unlike the other bindings, the root is cast only
                                                            // after every child has been found. So a layout with
                                                            // a missing child reports that child even when the
                                                            // root is not a ConstraintLayout.
                                                            final ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                            // rootLayout is passed first as the root and last as
                                                            // contentLayout.
                                                            return new AQuoteImageBinding(
                                                                    rootLayout, titleText, topPanel, bottomPanel, divider,
                                                                    guideline, progressBar, buttonPanel, imageView,
                                                                    captionText, leftButton, rightButton, iconImage,
                                                                    toolbar, rootLayout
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
            }
        }
        // For example, if the toolbar lookup is the one that returns null, id is R.id.df and the
        // message carries that resource's name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and no attaching, so the root's layout params are left unresolved
     * until the caller places the view.
     */
    public static AQuoteImageBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, (ViewGroup) null, false);
    }

    /**
     * The parent only guides layout-param creation during inflation. The view is added to it
     * manually when attachToParent is true, which requires a non-null parent.
     */
    public static AQuoteImageBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.E, parent, false);
        if( attachToParent ) {
            parent.addView(view);
        }

        // bind runs after any attaching, so a missing view throws even though the view may already
        // sit in the parent.
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
