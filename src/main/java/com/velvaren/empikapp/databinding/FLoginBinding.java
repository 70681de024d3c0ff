/*
 * Builds the binding for layout R.layout.f0 by finding fourteen children of a FrameLayout root in
 * a fixed order, one lookup at a time. Each lookup must succeed before the next is tried, and the
 * id of the first failing one is reported in a NullPointerException. One child is not kept as a
 * view: bind hands it to IVelvarenFormBinding.bind and stores the resulting nested binding in
 * form. inflate only creates the tree and optionally attaches it, leaving all lookups to bind.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.norlenex.design.views.ExpandableText;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenTertiaryButton;
import com.velvaren.norlenex.design.views.buttons.SettingOptionButton;

/**
 * Fifteen views bound from one login layout. Every child is required, including the nested form,
 * which is bound through its own IVelvarenFormBinding.
 */
public final class FLoginBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView descriptionText;
    public final View divider;
    public final TextView errorText;
    public final SettingOptionButton firstOptionButton;
    public final SettingOptionButton fourthOptionButton;
    public final SettingOptionButton fifthOptionButton;
    public final TextView footerText;
    /**
     * Holds a nested binding rather than a view, built from the child under R.id.b9. Its own
     * children are reached through this object.
     */
    public final IVelvarenFormBinding form;
    public final ProgressBar loadingBar;
    public final VelvarenPrimaryButton primaryButton;
    public final VelvarenTertiaryButton tertiaryButton;
    public final ExpandableText titleText;
    public final SettingOptionButton secondOptionButton;
    public final SettingOptionButton thirdOptionButton;

    /**
     * Parameters follow the lookup order in bind, not the field order, so each argument is matched
     * to its field by assignment. For example, the eighth argument is form, and the ninth,
     * textView3, becomes footerText. Reordering arguments at the call site would silently swap
     * same-typed fields such as the five SettingOptionButton ones.
     */
    private FLoginBinding(FrameLayout frameLayout, TextView textView, VelvarenPrimaryButton velvarenPrimaryButton, SettingOptionButton settingOptionButton, SettingOptionButton settingOptionButton2, ExpandableText expandableText, SettingOptionButton settingOptionButton3, IVelvarenFormBinding iVelvarenFormBinding, TextView textView3, SettingOptionButton settingOptionButton4, View view, TextView textView4, ProgressBar progressBar, VelvarenTertiaryButton velvarenTertiaryButton, SettingOptionButton settingOptionButton5) {
        this.rootView = frameLayout;
        this.descriptionText = textView;
        this.primaryButton = velvarenPrimaryButton;
        this.firstOptionButton = settingOptionButton;
        this.secondOptionButton = settingOptionButton2;
        this.titleText = expandableText;
        this.thirdOptionButton = settingOptionButton3;
        this.form = iVelvarenFormBinding;
        this.footerText = textView3;
        this.fourthOptionButton = settingOptionButton4;
        this.divider = view;
        this.errorText = textView4;
        this.loadingBar = progressBar;
        this.tertiaryButton = velvarenTertiaryButton;
        this.fifthOptionButton = settingOptionButton5;
    }

    public static FLoginBinding bind(View view) {
        // Both locals are declared up front because they are assigned inside the if conditions
        // below, which mixes the assignment with the null check.
        View formView;
        View dividerView;
        // i is updated before every lookup and is what the final throw reports, so it must always
        // hold the id being tried.
        int i = R.id.U8;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.W8;
            VelvarenPrimaryButton velvarenPrimaryButton = (VelvarenPrimaryButton) ViewBindings.findChildViewById(view, i);
            if (velvarenPrimaryButton != null) {
                i = R.id.X8;
                SettingOptionButton settingOptionButton = (SettingOptionButton) ViewBindings.findChildViewById(view, i);
                if (settingOptionButton != null) {
                    i = R.id.Y8;
                    SettingOptionButton settingOptionButton2 = (SettingOptionButton) ViewBindings.findChildViewById(view, i);
                    if (settingOptionButton2 != null) {
                        i = R.id.Z8;
                        ExpandableText expandableText = (ExpandableText) ViewBindings.findChildViewById(view, i);
                        if (expandableText != null) {
                            i = R.id.a9;
                            SettingOptionButton settingOptionButton3 = (SettingOptionButton) ViewBindings.findChildViewById(view, i);
                            // The id is assigned to i inside the condition, before the lookup, so
                            // a missing form view reports b9. Because && short-circuits, a null
                            // from the a9 lookup skips this step and i still reports a9.
                            if (settingOptionButton3 != null && (formView = ViewBindings.findChildViewById(view, (i = R.id.b9))) != null) {
                                // Whatever IVelvarenFormBinding.bind throws for the nested view
                                // propagates out of this method unchanged, since nothing here
                                // catches it.
                                IVelvarenFormBinding bind = IVelvarenFormBinding.bind(formView);
                                i = R.id.c9;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView3 != null) {
                                    i = R.id.d9;
                                    SettingOptionButton settingOptionButton4 = (SettingOptionButton) ViewBindings.findChildViewById(view, i);
                                    // As with the form view, i becomes e9 before the lookup. The
                                    // divider is kept as a plain View with no cast, so any view
                                    // type under that id is accepted.
                                    if (settingOptionButton4 != null && (dividerView = ViewBindings.findChildViewById(view, (i = R.id.e9))) != null) {
                                        i = R.id.j9;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView4 != null) {
                                            i = R.id.k9;
                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                                            if (progressBar != null) {
                                                i = R.id.l9;
                                                VelvarenTertiaryButton velvarenTertiaryButton = (VelvarenTertiaryButton) ViewBindings.findChildViewById(view, i);
                                                if (velvarenTertiaryButton != null) {
                                                    i = R.id.m9;
                                                    SettingOptionButton settingOptionButton5 = (SettingOptionButton) ViewBindings.findChildViewById(view, i);
                                                    if (settingOptionButton5 != null) {
                                                        // The root is cast to FrameLayout only at the end,
                                                        // so a root of another type shows up as
                                                        // ClassCastException only after all fourteen
                                                        // children were found.
                                                        return new FLoginBinding((FrameLayout) view, textView, velvarenPrimaryButton, settingOptionButton, settingOptionButton2, expandableText, settingOptionButton3, bind, textView3, settingOptionButton4, dividerView, textView4, progressBar, velvarenTertiaryButton, settingOptionButton5);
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
        // Reached after any failed lookup in the chain. getResourceName turns the int id in i into
        // its resource name for the message, e.g. the name of l9 if only the tertiary button is
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToParent is false so that z alone controls attachment. When z is true, viewGroup
        // must be non-null or addView throws.
        View inflate = layoutInflater.inflate(R.layout.f0, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
