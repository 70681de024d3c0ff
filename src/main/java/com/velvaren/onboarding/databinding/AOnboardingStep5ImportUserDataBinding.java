/*
 * Binds one inflated layout's views to typed fields: eight required children checked in bind, plus
 * two buttons that the constructor looks up separately. inflate builds the tree detached, attaches
 * it only when asked, and routes through bind. bind throws with the name of the first missing
 * required id. The two buttons are never checked, so their fields can be null while the rest are
 * guaranteed present.
 */
package com.velvaren.onboarding.databinding;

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

import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;
import com.velvaren.onboarding.R;
import com.velvaren.onboarding.views.ProgressHeader;

public final class AOnboardingStep5ImportUserDataBinding implements ViewBinding {

    /**
     * Same object as the root: bind passes the cast root into this parameter and into rootView.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView firstIconView;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView fourthIconView;

    @NonNull
    public final ImageView secondIconView;

    /**
     * Exposed through getRoot; also the view the constructor searches for the two buttons.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressHeader progressHeader;

    @NonNull
    public final ImageView thirdIconView;

    @NonNull
    public final TextView titleText;

    // The answer buttons of this step, looked up by their own ids.
    public final VelvarenPrimaryButton yesButton;

    public final VelvarenSecondaryButton noButton;

    /**
     * Apart from its argument assignments, the constructor searches the view tree itself, so
     * constructing a binding depends on the tree rooted at constraintLayout, not only on the
     * arguments.
     */
    private AOnboardingStep5ImportUserDataBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView2, @NonNull ProgressHeader progressHeader, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.titleText = textView;
        this.containerLayout = constraintLayout2;
        this.firstIconView = imageView;
        this.secondIconView = imageView2;
        this.descriptionText = textView2;
        this.progressHeader = progressHeader;
        this.thirdIconView = imageView3;
        this.fourthIconView = imageView4;
        this.footerText = textView3;
        // findChildViewById is generic, so the result is typed by this assignment without an
        // explicit cast; a view of another class under this id would throw ClassCastException
        // here.
        this.yesButton = ViewBindings.findChildViewById(constraintLayout, R.id.yes_button);
        this.noButton = ViewBindings.findChildViewById(constraintLayout, R.id.no_button);
    }

    @NonNull
    public static AOnboardingStep5ImportUserDataBinding bind(@NonNull View view) {
        // id is kept current before each lookup so that the message built at the throw names the
        // lookup that returned null.
        int id = R.id.a;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // The root is cast right after the first child is found; a root that is not a
            // ConstraintLayout fails here with ClassCastException, before the remaining lookups
            // run.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.K;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.L;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.M;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.S;
                        ProgressHeader progressHeader = (ProgressHeader) ViewBindings.findChildViewById(view, id);
                        if (progressHeader != null) {
                            id = R.id.i0;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView3 != null) {
                                id = R.id.j0;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView4 != null) {
                                    id = R.id.k0;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView3 != null) {
                                        // Of the four ImageViews, the first two go to
                                        // firstIconView and secondIconView and the last two to
                                        // thirdIconView and fourthIconView, purely by position.
                                        return new AOnboardingStep5ImportUserDataBinding(constraintLayout, textView, constraintLayout, imageView, imageView2, textView2, progressHeader, imageView3, imageView4, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eight required lookups returned null; the button lookups
        // never lead here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static AOnboardingStep5ImportUserDataBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AOnboardingStep5ImportUserDataBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false so the returned view is the layout root that bind
        // expects; the parent only supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.g, viewGroup, false);
        if (z) {
            // With z true, viewGroup must not be null, or this throws NullPointerException.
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
