/*
 * Binds the views of the download-failed layout to typed fields so callers can reach them without
 * repeated lookups. Callers either inflate the layout through one of the inflate overloads, which
 * delegate to bind, or pass an existing root view to bind directly. bind looks up nine required
 * child ids one after another and builds the instance only when every one is found. Otherwise it
 * throws an exception naming the first id it could not find. All fields are final, so an instance
 * always reflects the single view tree it was bound to.
 */
package com.velvaren.norlenex.kindle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenTertiaryButton;
import com.velvaren.norlenex.kindle.R;

public final class AKindleDownloadFailedBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot. It is the same ConstraintLayout object that
     * containerLayout holds.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextView footerView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final VelvarenSecondaryButton secondaryButton;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final VelvarenTertiaryButton tertiaryButton;

    @NonNull
    public final TextView titleView;

    /**
     * Private, so bind is the only way to create an instance. As a result, every field has already
     * passed a null check before it is stored.
     */
    private AKindleDownloadFailedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
            @NonNull TextView titleView, @NonNull ImageView iconView, @NonNull TextView messageView,
            @NonNull VelvarenSecondaryButton secondaryButton, @NonNull VelvarenTertiaryButton tertiaryButton,
            @NonNull TextView subtitleView, @NonNull FrameLayout contentFrame, @NonNull TextView footerView,
            @NonNull ConstraintLayout containerLayout) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.iconView = iconView;
        this.messageView = messageView;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.subtitleView = subtitleView;
        this.contentFrame = contentFrame;
        this.footerView = footerView;
        this.containerLayout = containerLayout;
    }

    @NonNull
    public static AKindleDownloadFailedBinding bind(@NonNull View rootView) {
        // id always holds the id most recently looked up, so the throw at the end names exactly
        // the view that failed. For example, if the close button is found but the title is not, id
        // is failedTitleView when control reaches the throw.
        int id = R.id.failedCloseButton;
        // Each cast assumes the layout declares that id with a matching view type. A view of
        // another type raises ClassCastException instead of the missing-view error.
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.failedTitleView;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = R.id.failedIconView;
                ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconView != null) {
                    id = R.id.failedMessageView;
                    TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (messageView != null) {
                        id = R.id.failedSecondaryButton;
                        VelvarenSecondaryButton secondaryButton = (VelvarenSecondaryButton) ViewBindings.findChildViewById(rootView, id);
                        if (secondaryButton != null) {
                            id = R.id.failedTertiaryButton;
                            VelvarenTertiaryButton tertiaryButton = (VelvarenTertiaryButton) ViewBindings.findChildViewById(rootView, id);
                            if (tertiaryButton != null) {
                                id = R.id.failedSubtitleView;
                                TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (subtitleView != null) {
                                    id = R.id.failedContentFrame;
                                    FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (contentFrame != null) {
                                        id = R.id.failedFooterView;
                                        TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (footerView != null) {
                                            // The root serves as the container, so a root that is
                                            // not a ConstraintLayout fails here with
                                            // ClassCastException, even after all nine children
                                            // were found.
                                            ConstraintLayout containerLayout = (ConstraintLayout) rootView;
                                            return new AKindleDownloadFailedBinding((ConstraintLayout) rootView, closeButton, titleView, iconView, messageView, secondaryButton, tertiaryButton, subtitleView, contentFrame, footerView, containerLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static AKindleDownloadFailedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AKindleDownloadFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes parent so the inflater can build layout params for the root, but never attaches
        // it here. Attaching happens separately below, and only when it is requested.
        View root = inflater.inflate(R.layout.a_kindle_download_failed, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout stored at construction, which is the same view that was
        // inflated or passed to bind.
        return this.rootView;
    }
}
