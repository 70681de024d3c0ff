/*
 * Binds a LinearLayout-rooted panel holding four PasswordValidationItemView children and gives
 * typed access to each. inflate creates the panel and calls bind. bind finds the four children in
 * a fixed order, with the root cast taken partway through, and throws naming the first child that
 * is missing.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.account.PasswordValidationItemView;

public final class VPasswordValidationViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not a looked-up child: bind sets it by casting rootView, so it is the same object as
     * getRoot.
     */
    @NonNull
    public final LinearLayout rulesContainer;

    /**
     * All four rule fields share one type and are told apart only by the id each was found with.
     * Swapping two of them compiles but attaches the wrong rule view to a name.
     */
    @NonNull
    public final PasswordValidationItemView lengthRule;

    @NonNull
    public final PasswordValidationItemView caseRule;

    @NonNull
    public final PasswordValidationItemView digitRule;

    @NonNull
    public final PasswordValidationItemView specialRule;

    /**
     * The parameter order puts rulesContainer third, between caseRule and digitRule, which differs
     * from the field order. bind must pass its arguments in exactly this order.
     */
    private VPasswordValidationViewBinding(
            @NonNull LinearLayout rootView,
            @NonNull PasswordValidationItemView lengthRule,
            @NonNull PasswordValidationItemView caseRule,
            @NonNull LinearLayout rulesContainer,
            @NonNull PasswordValidationItemView digitRule,
            @NonNull PasswordValidationItemView specialRule
    ) {
        this.rootView = rootView;
        this.rulesContainer = rulesContainer;
        this.lengthRule = lengthRule;
        this.caseRule = caseRule;
        this.digitRule = digitRule;
        this.specialRule = specialRule;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VPasswordValidationViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent supplies LayoutParams only; attaching is left to the addView below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.z2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VPasswordValidationViewBinding bind(@NonNull View rootView) {
        // Ids are checked in the order R.id.rb, R.id.sb, R.id.vb, R.id.wb, and id names the one
        // being searched for at each step.
        int id = R.id.rb;
        PasswordValidationItemView lengthRule = (PasswordValidationItemView) ViewBindings.findChildViewById(rootView, id);
        if (lengthRule != null) {
            id = R.id.sb;
            PasswordValidationItemView caseRule = (PasswordValidationItemView) ViewBindings.findChildViewById(rootView, id);
            if (caseRule != null) {
                // The root cast comes after the first two lookups. A root that is not a
                // LinearLayout therefore throws ClassCastException once those two are found,
                // before digitRule is looked up.
                LinearLayout rulesContainer = (LinearLayout) rootView;
                id = R.id.vb;
                PasswordValidationItemView digitRule = (PasswordValidationItemView) ViewBindings.findChildViewById(rootView, id);
                if (digitRule != null) {
                    id = R.id.wb;
                    PasswordValidationItemView specialRule = (PasswordValidationItemView) ViewBindings.findChildViewById(rootView, id);
                    if (specialRule != null) {
                        // Reached only after all four rule views are found. The root is cast again
                        // here for the rootView slot.
                        return new VPasswordValidationViewBinding(
                                (LinearLayout) rootView,
                                lengthRule,
                                caseRule,
                                rulesContainer,
                                digitRule,
                                specialRule
                        );
                    }
                }
            }
        }

        // Reached only on a failed lookup, with id naming that view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
