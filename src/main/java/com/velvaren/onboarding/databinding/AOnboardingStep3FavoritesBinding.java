/*
 * Binds the views of one inflated layout to typed final fields and throws as soon as a required
 * child is missing. The inflate methods inflate the layout without attaching it, optionally add it
 * to a parent, and then pass it to bind. bind looks up eleven children by id, casts the root to
 * ConstraintLayout, and hands everything to the private constructor. The fields are final, so a
 * binding stays tied to the view tree it was built from; a new tree needs a new bind call.
 */
package com.velvaren.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenTertiaryButton;
import com.velvaren.onboarding.R;
import com.velvaren.onboarding.error.ErrorPlaceholder;
import com.velvaren.onboarding.views.ProgressHeader;

/**
 * Implements ViewBinding, so generic code can reach the layout root through getRoot without
 * knowing the concrete fields.
 */
public final class AOnboardingStep3FavoritesBinding implements ViewBinding {

    /**
     * A ConstraintLayout Group, so setting its visibility applies to every view it references at
     * once; loadingGroup works the same way.
     */
    @NonNull
    public final Group contentGroup;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The inflated root itself, kept private and exposed through getRoot; containerLayout holds
     * the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressHeader progressHeader;

    @NonNull
    public final Group loadingGroup;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final VelvarenPrimaryButton primaryButton;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final RecyclerView favoritesList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final VelvarenTertiaryButton tertiaryButton;

    /**
     * Not a separate child: bind passes the root view into this parameter as well, so this field
     * and getRoot() are the same object.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ErrorPlaceholder errorPlaceholder;

    /**
     * Parameters follow the order in which bind looks views up, not the field order. Keep this
     * list and the call in bind aligned: the three TextViews land in titleText, subtitleText and
     * footerText purely by position, so swapping two of them would still compile and bind the
     * wrong text.
     */
    private AOnboardingStep3FavoritesBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull Group group, @NonNull VelvarenPrimaryButton velvarenPrimaryButton, @NonNull ErrorPlaceholder errorPlaceholder, @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar, @NonNull TextView textView2, @NonNull Group group2, @NonNull ConstraintLayout constraintLayout2, @NonNull ProgressHeader progressHeader, @NonNull VelvarenTertiaryButton velvarenTertiaryButton, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.titleText = textView;
        this.contentGroup = group;
        this.primaryButton = velvarenPrimaryButton;
        this.errorPlaceholder = errorPlaceholder;
        this.favoritesList = recyclerView;
        this.progressBar = progressBar;
        this.subtitleText = textView2;
        this.loadingGroup = group2;
        this.containerLayout = constraintLayout2;
        this.progressHeader = progressHeader;
        this.tertiaryButton = velvarenTertiaryButton;
        this.footerText = textView3;
    }

    @NonNull
    public static AOnboardingStep3FavoritesBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup returns null the throw at the end
        // names the exact id that failed. For example, if R.id.e and R.id.f resolve but R.id.g
        // does not, id still holds R.id.g when control falls through to the throw.
        int id = R.id.e;
        // findChildViewById searches the root's children for the id and returns null when nothing
        // matches. A match of the wrong class fails here with ClassCastException, not with the
        // missing-view message.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.f;
            Group group = (Group) ViewBindings.findChildViewById(view, id);
            if (group != null) {
                id = R.id.g;
                VelvarenPrimaryButton velvarenPrimaryButton = (VelvarenPrimaryButton) ViewBindings.findChildViewById(view, id);
                if (velvarenPrimaryButton != null) {
                    id = R.id.k;
                    ErrorPlaceholder errorPlaceholder = (ErrorPlaceholder) ViewBindings.findChildViewById(view, id);
                    if (errorPlaceholder != null) {
                        id = R.id.o;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            id = R.id.D;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                            if (progressBar != null) {
                                id = R.id.E;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = R.id.F;
                                    Group group2 = (Group) ViewBindings.findChildViewById(view, id);
                                    if (group2 != null) {
                                        // The root is cast only after the first eight lookups
                                        // succeed. A missing child is therefore reported before a
                                        // root of the wrong type would raise ClassCastException.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                        id = R.id.S;
                                        ProgressHeader progressHeader = (ProgressHeader) ViewBindings.findChildViewById(view, id);
                                        if (progressHeader != null) {
                                            id = R.id.W;
                                            VelvarenTertiaryButton velvarenTertiaryButton = (VelvarenTertiaryButton) ViewBindings.findChildViewById(view, id);
                                            if (velvarenTertiaryButton != null) {
                                                id = R.id.g0;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView3 != null) {
                                                    // The same constraintLayout fills both the rootView
                                                    // and the containerLayout parameter.
                                                    return new AOnboardingStep3FavoritesBinding(constraintLayout, textView, group, velvarenPrimaryButton, errorPlaceholder, recyclerView, progressBar, textView2, group2, constraintLayout, progressHeader, velvarenTertiaryButton, textView3);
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
        // Reached only when a lookup returned null, since every successful path returns above.
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static AOnboardingStep3FavoritesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and false, so the inflated root gets no layout params from a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AOnboardingStep3FavoritesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here because LayoutInflater would otherwise return the
        // parent instead of the layout root, and bind needs the root. The parent is still passed
        // so the root's layout params are generated for it.
        View inflate = layoutInflater.inflate(R.layout.e, viewGroup, false);
        if (z) {
            // A true z with a null viewGroup throws NullPointerException here, so callers must
            // pass a parent whenever they ask to attach.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
