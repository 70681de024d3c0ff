/*
 * Binds a ConstraintLayout-rooted dialog with a title, an icon, an action button and a description
 * text to typed fields. inflate creates the layout and calls bind. bind finds the four children in
 * order, takes the root cast between the third and fourth lookups, and throws naming the first
 * child that is missing.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class VPremiumInfoDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set in bind by casting rootView, so it is the same view getRoot returns.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Typed as a plain android.widget.Button, so any Button subclass with this id satisfies the
     * cast in bind.
     */
    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView titleText;

    /**
     * The parameter order differs from the field order. titleText and descriptionText are both
     * TextView, so passing them in swapped positions compiles but shows each text in the other's
     * field.
     */
    private VPremiumInfoDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull ImageView iconImage,
            @NonNull Button actionButton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView descriptionText
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VPremiumInfoDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent supplies LayoutParams only; the addView below attaches the root and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.B2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VPremiumInfoDialogBinding bind(@NonNull View rootView) {
        // The lookups run title, icon, action button, description, and id holds the id being
        // searched for at each step.
        int id = R.id.Ac;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.Bc;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = R.id.Cc;
                Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
                if (actionButton != null) {
                    // The cast runs before descriptionText is looked up, so a root that is not a
                    // ConstraintLayout throws ClassCastException even when the description view is
                    // missing.
                    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                    id = R.id.Dc;
                    TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (descriptionText != null) {
                        // Reached only when all four lookups succeed. The root is cast again here
                        // and is the same object as contentLayout.
                        return new VPremiumInfoDialogBinding(
                                (ConstraintLayout) rootView,
                                titleText,
                                iconImage,
                                actionButton,
                                contentLayout,
                                descriptionText
                        );
                    }
                }
            }
        }

        // Reached only on a failed lookup, with id naming that view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
