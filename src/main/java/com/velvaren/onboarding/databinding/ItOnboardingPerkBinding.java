/*
 * Binds five children of an inflated layout, two images and three texts, to typed final fields.
 * Only the three-argument inflate exists; it inflates detached, attaches on request, and finishes
 * in bind. bind throws with the name of the first id it cannot find.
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

import com.velvaren.onboarding.R;

public final class ItOnboardingPerkBinding implements ViewBinding {

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView iconView;

    /**
     * The cast root, returned by getRoot; unlike most layouts here, this one has no
     * containerLayout alias for it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView trailingIconView;

    @NonNull
    public final TextView valueText;

    /**
     * The first ImageView becomes iconView and the second trailingIconView; the three TextViews
     * become titleText, descriptionText and valueText, all by position. bind must keep passing
     * them in the order it looks up R.id.n through R.id.Q.
     */
    private ItOnboardingPerkBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.iconView = imageView;
        this.titleText = textView;
        this.descriptionText = textView2;
        this.trailingIconView = imageView2;
        this.valueText = textView3;
    }

    @NonNull
    public static ItOnboardingPerkBinding bind(@NonNull View view) {
        // id is updated before each lookup, so when one returns null the exception message names
        // that id.
        int id = R.id.n;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.N;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.O;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.P;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.Q;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            // The root is cast only once every child is found, so missing children
                            // are reported ahead of a wrong root type.
                            return new ItOnboardingPerkBinding((ConstraintLayout) view, imageView, textView, textView2, imageView2, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItOnboardingPerkBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false so the returned view is the layout root; attaching with
        // z true requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.k, viewGroup, false);
        if (z) {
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
