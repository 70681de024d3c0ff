/*
 * Holds typed references to the views of one inflated layout, resolved once in bind and never
 * reassigned. inflate creates the view tree, attaches it to the given parent only on request, and
 * always finishes through bind. bind resolves eight children in a fixed order and throws a
 * NullPointerException that names the first id it cannot find. The root serves both as the binding
 * root and as containerLayout.
 */
package com.velvaren.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.velvaren.onboarding.views.ProgressHeader;

public final class AOnboardingStep4SpecialCategoriesBinding implements ViewBinding {

    @NonNull
    public final RecyclerView categoriesList;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final Group contentGroup;

    /**
     * Resolved from R.id.F, the same id that AOnboardingStep3FavoritesBinding binds as
     * loadingGroup; only the inflated layout differs.
     */
    @NonNull
    public final Group emptyGroup;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ProgressHeader progressHeader;

    @NonNull
    public final VelvarenPrimaryButton primaryButton;

    /**
     * Returned by getRoot; bind passes the same object into containerLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final VelvarenTertiaryButton tertiaryButton;

    @NonNull
    public final TextView titleText;

    /**
     * Argument positions must match the call in bind: of the two TextViews, the first becomes
     * titleText and the second footerText, and of the two Groups, the first becomes contentGroup
     * and the second emptyGroup.
     */
    private AOnboardingStep4SpecialCategoriesBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull Group group, @NonNull VelvarenPrimaryButton velvarenPrimaryButton, @NonNull Group group2, @NonNull ConstraintLayout constraintLayout2, @NonNull ProgressHeader progressHeader, @NonNull VelvarenTertiaryButton velvarenTertiaryButton, @NonNull RecyclerView recyclerView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.titleText = textView;
        this.contentGroup = group;
        this.primaryButton = velvarenPrimaryButton;
        this.emptyGroup = group2;
        this.containerLayout = constraintLayout2;
        this.progressHeader = progressHeader;
        this.tertiaryButton = velvarenTertiaryButton;
        this.categoriesList = recyclerView;
        this.footerText = textView2;
    }

    @NonNull
    public static AOnboardingStep4SpecialCategoriesBinding bind(@NonNull View view) {
        // Each lookup first stores its id, so a failed lookup leaves id pointing at the missing
        // view, and the message built at the throw names it.
        int id = R.id.e;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.f;
            Group group = (Group) ViewBindings.findChildViewById(view, id);
            if (group != null) {
                id = R.id.g;
                VelvarenPrimaryButton velvarenPrimaryButton = (VelvarenPrimaryButton) ViewBindings.findChildViewById(view, id);
                if (velvarenPrimaryButton != null) {
                    id = R.id.F;
                    Group group2 = (Group) ViewBindings.findChildViewById(view, id);
                    if (group2 != null) {
                        // The cast happens after four children are found, so a missing child among
                        // those four is reported before a non-ConstraintLayout root would cause
                        // ClassCastException.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        id = R.id.S;
                        ProgressHeader progressHeader = (ProgressHeader) ViewBindings.findChildViewById(view, id);
                        if (progressHeader != null) {
                            id = R.id.W;
                            VelvarenTertiaryButton velvarenTertiaryButton = (VelvarenTertiaryButton) ViewBindings.findChildViewById(view, id);
                            if (velvarenTertiaryButton != null) {
                                id = R.id.X;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                if (recyclerView != null) {
                                    id = R.id.h0;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        // constraintLayout appears twice, once as rootView and
                                        // once as containerLayout.
                                        return new AOnboardingStep4SpecialCategoriesBinding(constraintLayout, textView, group, velvarenPrimaryButton, group2, constraintLayout, progressHeader, velvarenTertiaryButton, recyclerView, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reachable through a null lookup; a fully resolved layout always returns above.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static AOnboardingStep4SpecialCategoriesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses no parent and no attach, so the root's own layout params from the layout file are
        // not applied.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AOnboardingStep4SpecialCategoriesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated detached so the returned view is the layout root rather than the parent;
        // viewGroup is still used to build the root's layout params.
        View inflate = layoutInflater.inflate(R.layout.f, viewGroup, false);
        if (z) {
            // viewGroup must be non-null when z is true, otherwise this call throws
            // NullPointerException.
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
