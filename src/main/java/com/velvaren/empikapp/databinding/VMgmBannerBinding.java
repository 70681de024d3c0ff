/*
 * Binds a ConstraintLayout-rooted banner layout, holding two ImageViews and a TextView, to typed
 * fields. inflate creates the layout and calls bind, which looks up the three children in order
 * and builds the binding only if all are present.
 */
package com.velvaren.empikapp.databinding;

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

import com.velvaren.empikapp.R;

public final class VMgmBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    /**
     * The only text view in this layout; it is stored under this name for callers to set its
     * content.
     */
    @NonNull
    public final TextView bannerText;

    private VMgmBannerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView leftImage,
            @NonNull ImageView rightImage,
            @NonNull TextView bannerText
    ) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.bannerText = bannerText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VMgmBannerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attach false only gives the root parent-derived LayoutParams;
        // attachToParent true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VMgmBannerBinding bind(@NonNull View rootView) {
        // The lookups run in a fixed order: leftImage, then rightImage, then bannerText. The
        // exception names the first one that is missing, because id is updated just before each
        // lookup.
        int id = R.id.Ea;
        ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (leftImage != null) {
            id = R.id.Fa;
            ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightImage != null) {
                id = R.id.Ga;
                TextView bannerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (bannerText != null) {
                    // The root is cast only after all three lookups succeed, so a wrong root type
                    // shows up as ClassCastException rather than a missing-view error.
                    return new VMgmBannerBinding(
                            (ConstraintLayout) rootView,
                            leftImage,
                            rightImage,
                            bannerText
                    );
                }
            }
        }

        // id here is the last id attempted, which is the one whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
