/*
 * Binds the views of the download-succeeded layout to typed fields, so code that shows this screen
 * can set its texts, icon and primary action directly. The inflate overloads inflate the layout
 * and hand the root to bind, and bind can also be called on a root inflated elsewhere. bind
 * requires seven child ids and stops at the first one that is absent, throwing with that id's
 * resource name. A successful bind yields an immutable holder whose fields all refer into one view
 * tree.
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

import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.kindle.R;

public final class AKindleDownloadSucceededBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    /**
     * Refers to the root view itself, because bind casts rootView rather than finding a child with
     * its own id.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final VelvarenPrimaryButton primaryButton;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    /**
     * Private constructor that bind alone calls. The parameter order differs from the field order,
     * but each assignment pairs fields and parameters by name.
     */
    private AKindleDownloadSucceededBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
            @NonNull ImageView iconView, @NonNull TextView titleView, @NonNull VelvarenPrimaryButton primaryButton,
            @NonNull TextView messageView, @NonNull FrameLayout contentFrame, @NonNull TextView subtitleView,
            @NonNull ConstraintLayout containerLayout) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.primaryButton = primaryButton;
        this.messageView = messageView;
        this.contentFrame = contentFrame;
        this.subtitleView = subtitleView;
        this.containerLayout = containerLayout;
    }

    @NonNull
    public static AKindleDownloadSucceededBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the final exception reports the failing view. For
        // example, if the icon exists but the title does not, the message names
        // succeededTitleView.
        int id = R.id.succeededCloseButton;
        // The casts rely on the layout declaring each id with a matching class. A mismatch throws
        // ClassCastException rather than the missing-view exception.
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.succeededIconView;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                id = R.id.succeededTitleView;
                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = R.id.succeededPrimaryButton;
                    VelvarenPrimaryButton primaryButton = (VelvarenPrimaryButton) ViewBindings.findChildViewById(rootView, id);
                    if (primaryButton != null) {
                        id = R.id.succeededMessageView;
                        TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (messageView != null) {
                            id = R.id.succeededContentFrame;
                            FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                            if (contentFrame != null) {
                                id = R.id.succeededSubtitleView;
                                TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (subtitleView != null) {
                                    // Cast only after all seven children are found, so a root of
                                    // another class still fails here with ClassCastException.
                                    ConstraintLayout containerLayout = (ConstraintLayout) rootView;
                                    return new AKindleDownloadSucceededBinding((ConstraintLayout) rootView, closeButton, iconView, titleView, primaryButton, messageView, contentFrame, subtitleView, containerLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup came back null. getResourceName expands the numeric id
        // into a readable package:type/entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static AKindleDownloadSucceededBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the returned root carries no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AKindleDownloadSucceededBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Gives the inflater the parent only for building layout params. The view is attached
        // separately below, and only when the caller asks.
        View root = inflater.inflate(R.layout.a_kindle_download_succeeded, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, because addView is called on
            // it without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root ConstraintLayout stored by the constructor, which is the same object as
        // containerLayout.
        return this.rootView;
    }
}
