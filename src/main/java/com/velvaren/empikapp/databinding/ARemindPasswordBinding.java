/*
 * Binds a form screen with a ConstraintLayout root to a message text, a form input, a progress
 * bar, a primary button and a toolbar. bind casts the root first and then looks up the five
 * children by id in order, throwing with the first missing id's name. The inflate helpers inflate
 * the layout and pass it to bind. The root doubles as contentLayout and is returned by getRoot.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import com.velvaren.norlenex.design.views.FormEditText;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;

public final class ARemindPasswordBinding implements ViewBinding {
    /**
     * Returned by getRoot. contentLayout holds the very same object.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Set from the root cast in bind, not from an id lookup.
     */
    public final ConstraintLayout contentLayout;

    public final TextView messageText;

    public final FormEditText emailInput;

    public final ProgressBar progressBar;

    public final VelvarenPrimaryButton submitButton;

    public final VelvarenToolbarView toolbar;

    /**
     * Private, so instances exist only through bind, after all five children were found.
     */
    private ARemindPasswordBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout,
                                   TextView messageText, FormEditText emailInput,
                                   ProgressBar progressBar, VelvarenPrimaryButton submitButton,
                                   VelvarenToolbarView toolbar) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
        this.emailInput = emailInput;
        this.progressBar = progressBar;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
    }

    public static ARemindPasswordBinding bind(View view) {
        // The cast comes before any lookup. A root that is not a ConstraintLayout throws
        // ClassCastException here even if required children are also missing.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        // Lookups proceed in order, with id updated before each. For example, if the message and
        // form input exist but the progress bar does not, id ends as R.id.Tg and the error names
        // that resource.
        int id = R.id.Rg;
        TextView messageText = ViewBindings.findChildViewById(view, id);
        if( messageText != null ) {
            id = R.id.Sg;
            FormEditText emailInput = ViewBindings.findChildViewById(view, id);
            if( emailInput != null ) {
                id = R.id.Tg;
                ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                if( progressBar != null ) {
                    id = R.id.Ug;
                    VelvarenPrimaryButton submitButton = ViewBindings.findChildViewById(view, id);
                    if( submitButton != null ) {
                        id = R.id.Vg;
                        VelvarenToolbarView toolbar = ViewBindings.findChildViewById(view, id);
                        if( toolbar != null ) {
                            // The cast root is passed twice, filling both rootLayout and
                            // contentLayout.
                            return new ARemindPasswordBinding(rootLayout, rootLayout, messageText, emailInput, progressBar, submitButton, toolbar);
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. The name comes from the id of the view that was not
        // found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates without a parent, so the root's layout params are not resolved against any
     * container.
     */
    public static ARemindPasswordBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, (ViewGroup) null, false);
    }

    /**
     * The parent supplies layout params during inflation, and addView runs only when
     * attachToParent is true. A null parent with a true flag throws at addView.
     */
    public static ARemindPasswordBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.G, parent, false);
        if( attachToParent ) {
            parent.addView(view);
        }

        // If bind throws for a missing view, an attached view stays in the parent.
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
