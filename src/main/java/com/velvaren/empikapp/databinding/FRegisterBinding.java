/*
 * Builds the binding for layout R.layout.j0 by finding sixteen required children of a FrameLayout
 * root, one after another in a fixed order. The first null lookup stops the chain and its id is
 * reported in a NullPointerException. One child is turned into a nested IVelvarenFormBinding and
 * stored as form, and another is cast to PasswordValidationView. inflate only creates the tree and
 * optionally attaches it. The divider is looked up under R.id.e9, the same id FLoginBinding uses
 * for its divider.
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
import com.velvaren.empikapp.view.account.PasswordValidationView;
import com.velvaren.norlenex.design.views.ExpandableText;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenTertiaryButton;
import com.velvaren.norlenex.design.views.buttons.SettingOptionButton;

public final class FRegisterBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Kept as a plain View: bind takes whatever view sits under e9 without any cast.
     */
    public final View divider;
    public final ExpandableText descriptionText;
    public final TextView footerText;
    public final SettingOptionButton fourthOptionButton;
    public final SettingOptionButton fifthOptionButton;
    public final IVelvarenFormBinding form;
    public final ProgressBar loadingBar;
    public final VelvarenPrimaryButton primaryButton;
    public final PasswordValidationView passwordValidation;
    public final VelvarenTertiaryButton tertiaryButton;
    public final ExpandableText termsText;
    public final ExpandableText privacyText;
    public final TextView titleText;
    public final SettingOptionButton firstOptionButton;
    public final SettingOptionButton secondOptionButton;
    public final SettingOptionButton thirdOptionButton;

    /**
     * Parameters follow bind's lookup order, not field declaration order, and each one is routed
     * to its field by assignment. For example, the third argument goes to descriptionText, the
     * fourth to titleText, and the twelfth and fourteenth ExpandableText values go to termsText
     * and privacyText. Several arguments share a type, so a reordered call would compile yet swap
     * fields.
     */
    private FRegisterBinding(FrameLayout frameLayout, View view, ExpandableText expandableText, TextView textView2, VelvarenPrimaryButton velvarenPrimaryButton, SettingOptionButton settingOptionButton, SettingOptionButton settingOptionButton2, SettingOptionButton settingOptionButton3, IVelvarenFormBinding iVelvarenFormBinding, TextView textView3, SettingOptionButton settingOptionButton4, ExpandableText expandableText2, PasswordValidationView passwordValidationView, ExpandableText expandableText3, ProgressBar progressBar, VelvarenTertiaryButton velvarenTertiaryButton, SettingOptionButton settingOptionButton5) {
        this.rootView = frameLayout;
        this.divider = view;
        this.descriptionText = expandableText;
        this.titleText = textView2;
        this.primaryButton = velvarenPrimaryButton;
        this.firstOptionButton = settingOptionButton;
        this.secondOptionButton = settingOptionButton2;
        this.thirdOptionButton = settingOptionButton3;
        this.form = iVelvarenFormBinding;
        this.footerText = textView3;
        this.fourthOptionButton = settingOptionButton4;
        this.termsText = expandableText2;
        this.passwordValidation = passwordValidationView;
        this.privacyText = expandableText3;
        this.loadingBar = progressBar;
        this.tertiaryButton = velvarenTertiaryButton;
        this.fifthOptionButton = settingOptionButton5;
    }

    public static FRegisterBinding bind(View view) {
        // Declared before the chain because it is assigned inside an if condition further down.
        View formView;
        // The divider is the first child checked, so a missing divider is reported as e9 even if
        // later children are also absent.
        int i = R.id.e9;
        View dividerView = ViewBindings.findChildViewById(view, i);
        if (dividerView != null) {
            i = R.id.Cg;
            ExpandableText expandableText = (ExpandableText) ViewBindings.findChildViewById(view, i);
            if (expandableText != null) {
                i = R.id.Dg;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.Eg;
                    VelvarenPrimaryButton velvarenPrimaryButton = (VelvarenPrimaryButton) ViewBindings.findChildViewById(view, i);
                    if (velvarenPrimaryButton != null) {
                        i = R.id.Fg;
                        SettingOptionButton settingOptionButton = (SettingOptionButton) ViewBindings.findChildViewById(view, i);
                        if (settingOptionButton != null) {
                            i = R.id.Gg;
                            SettingOptionButton settingOptionButton2 = (SettingOptionButton) ViewBindings.findChildViewById(view, i);
                            if (settingOptionButton2 != null) {
                                i = R.id.Hg;
                                SettingOptionButton settingOptionButton3 = (SettingOptionButton) ViewBindings.findChildViewById(view, i);
                                // i is set to Ig inside the condition, before the lookup, so a
                                // missing form view reports Ig. If the Hg lookup returned null, &&
                                // short-circuits and i still names Hg.
                                if (settingOptionButton3 != null && (formView = ViewBindings.findChildViewById(view, (i = R.id.Ig))) != null) {
                                    // Any exception from the nested bind for the form view's own
                                    // children propagates out of this method unchanged.
                                    IVelvarenFormBinding bind = IVelvarenFormBinding.bind(formView);
                                    i = R.id.Jg;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView3 != null) {
                                        i = R.id.Kg;
                                        SettingOptionButton settingOptionButton4 = (SettingOptionButton) ViewBindings.findChildViewById(view, i);
                                        if (settingOptionButton4 != null) {
                                            i = R.id.Lg;
                                            ExpandableText expandableText2 = (ExpandableText) ViewBindings.findChildViewById(view, i);
                                            if (expandableText2 != null) {
                                                i = R.id.Mg;
                                                // The view under Mg must be a
                                                // PasswordValidationView, or the cast throws
                                                // ClassCastException rather than the missing-view
                                                // error.
                                                PasswordValidationView passwordValidationView = (PasswordValidationView) ViewBindings.findChildViewById(view, i);
                                                if (passwordValidationView != null) {
                                                    i = R.id.Ng;
                                                    ExpandableText expandableText3 = (ExpandableText) ViewBindings.findChildViewById(view, i);
                                                    if (expandableText3 != null) {
                                                        i = R.id.Og;
                                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                                                        if (progressBar != null) {
                                                            i = R.id.Pg;
                                                            VelvarenTertiaryButton velvarenTertiaryButton = (VelvarenTertiaryButton) ViewBindings.findChildViewById(view, i);
                                                            if (velvarenTertiaryButton != null) {
                                                                i = R.id.Qg;
                                                                SettingOptionButton settingOptionButton5 = (SettingOptionButton) ViewBindings.findChildViewById(view, i);
                                                                if (settingOptionButton5 != null) {
                                                                    // The root is cast to FrameLayout only after all
                                                                    // sixteen children are found, so a wrong root type
                                                                    // surfaces last.
                                                                    return new FRegisterBinding((FrameLayout) view, dividerView, expandableText, textView2, velvarenPrimaryButton, settingOptionButton, settingOptionButton2, settingOptionButton3, bind, textView3, settingOptionButton4, expandableText2, passwordValidationView, expandableText3, progressBar, velvarenTertiaryButton, settingOptionButton5);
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
            }
        }
        // Reached from any failed lookup. For example, if every child up to Og exists but Pg does
        // not, i holds Pg and getResourceName puts its name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FRegisterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToParent is false so that z alone controls attachment. When z is true, viewGroup
        // must be non-null or addView throws.
        View inflate = layoutInflater.inflate(R.layout.j0, viewGroup, false);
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
