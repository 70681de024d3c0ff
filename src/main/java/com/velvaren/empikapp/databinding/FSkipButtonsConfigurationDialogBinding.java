/*
 * Gives typed access to layout R.layout.k0: two SeekBars, each with two TextViews, plus one
 * VelvarenPrimaryButton, all under a ConstraintLayout root. inflate creates the tree and calls
 * bind, which requires all seven children and throws on the first one missing. The seven lookups
 * run in the same order as the constructor parameters.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;

public final class FSkipButtonsConfigurationDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView firstLabel;
    public final SeekBar firstSeekBar;
    public final TextView firstValueText;
    public final TextView secondLabel;
    public final SeekBar secondSeekBar;
    public final TextView secondValueText;
    public final VelvarenPrimaryButton saveButton;

    /**
     * For each SeekBar, the arguments come as seek bar, then the view stored as its value text,
     * then the one stored as its label. The fields are declared in a different order, so the
     * assignments, not the declaration order, decide which TextView lands where.
     */
    private FSkipButtonsConfigurationDialogBinding(ConstraintLayout constraintLayout, SeekBar seekBar, TextView textView, TextView textView2, SeekBar seekBar2, TextView textView3, TextView textView4, VelvarenPrimaryButton velvarenPrimaryButton) {
        this.rootView = constraintLayout;
        this.firstSeekBar = seekBar;
        this.firstValueText = textView;
        this.firstLabel = textView2;
        this.secondSeekBar = seekBar2;
        this.secondValueText = textView3;
        this.secondLabel = textView4;
        this.saveButton = velvarenPrimaryButton;
    }

    public static FSkipButtonsConfigurationDialogBinding bind(View view) {
        // Lookups run Nh through Th in sequence, and i is updated before each, so the id reported
        // on failure is always the first one missing.
        int i = R.id.Nh;
        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, i);
        if (seekBar != null) {
            i = R.id.Oh;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.Ph;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.Qh;
                    SeekBar seekBar2 = (SeekBar) ViewBindings.findChildViewById(view, i);
                    if (seekBar2 != null) {
                        i = R.id.Rh;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            i = R.id.Sh;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView4 != null) {
                                i = R.id.Th;
                                VelvarenPrimaryButton velvarenPrimaryButton = (VelvarenPrimaryButton) ViewBindings.findChildViewById(view, i);
                                if (velvarenPrimaryButton != null) {
                                    // The root is cast only after all seven children are found, so
                                    // a wrong root type gives ClassCastException at this point.
                                    return new FSkipButtonsConfigurationDialogBinding((ConstraintLayout) view, seekBar, textView, textView2, seekBar2, textView3, textView4, velvarenPrimaryButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if both SeekBars and their four TextViews exist but Th does not, i holds Th and
        // the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FSkipButtonsConfigurationDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToParent is false so that z alone decides attachment. When z is true, viewGroup
        // must be non-null.
        View inflate = layoutInflater.inflate(R.layout.k0, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
