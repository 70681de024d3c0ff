/*
 * Binds a ConstraintLayout-rooted dialog layout with a title, a message, an icon and a primary and
 * a secondary button. inflate creates the layout and calls bind. bind finds the five children in
 * order and throws naming the first one missing. On success it uses the cast root both as the
 * binding's root and as contentLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;

public final class VPermissionDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView: bind passes one cast variable into both constructor slots.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    /**
     * This button and cancelButton have different classes, so swapping them in bind or the
     * constructor fails to compile, unlike the two TextViews.
     */
    @NonNull
    public final VelvarenPrimaryButton confirmButton;

    @NonNull
    public final VelvarenSecondaryButton cancelButton;

    @NonNull
    public final ImageView iconImage;

    /**
     * The parameter order (message, cancel, confirm, title, icon, content) differs from the field
     * order. titleText and messageText are both TextView, so swapping those two arguments compiles
     * without error.
     */
    private VPermissionDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView messageText,
            @NonNull VelvarenSecondaryButton cancelButton,
            @NonNull VelvarenPrimaryButton confirmButton,
            @NonNull TextView titleText,
            @NonNull ImageView iconImage,
            @NonNull ConstraintLayout contentLayout
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.iconImage = iconImage;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VPermissionDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot false gives the root parent-derived LayoutParams;
        // attachToParent true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.A2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VPermissionDialogBinding bind(@NonNull View rootView) {
        // The lookups start with the message text, not the title, so when several views are
        // missing, the message names R.id.Bb first.
        int id = R.id.Bb;
        TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (messageText != null) {
            id = R.id.Cb;
            VelvarenSecondaryButton cancelButton = (VelvarenSecondaryButton) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton != null) {
                id = R.id.Db;
                VelvarenPrimaryButton confirmButton = (VelvarenPrimaryButton) ViewBindings.findChildViewById(rootView, id);
                if (confirmButton != null) {
                    id = R.id.Eb;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.Fb;
                        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (iconImage != null) {
                            // The root is cast only after all five lookups succeed, so a wrong
                            // root type surfaces as ClassCastException, not the missing-view
                            // error.
                            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                            // The single contentLayout variable fills both the rootView and
                            // contentLayout slots, which is why getRoot and contentLayout return
                            // the same view.
                            return new VPermissionDialogBinding(
                                    contentLayout,
                                    messageText,
                                    cancelButton,
                                    confirmButton,
                                    titleText,
                                    iconImage,
                                    contentLayout
                            );
                        }
                    }
                }
            }
        }

        // Reached only on a failed lookup, with id naming that view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
