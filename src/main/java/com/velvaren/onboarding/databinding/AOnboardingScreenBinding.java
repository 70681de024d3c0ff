/*
 * Binds the views of an onboarding screen layout to typed fields so callers can reach them without
 * repeated lookups. Either inflate method builds the view tree and hands its root to bind. bind
 * finds each child by ID, checks that every required one exists, and passes them to the private
 * constructor. The resulting object holds only final references, so it reflects the view tree as
 * it stood when bind ran.
 */
package com.velvaren.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velvaren.empikapp.view.common.VelvarenCirclePageIndicator;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.onboarding.R;

/**
 * Each public field is fixed at bind time; only dividerView may be null, and every other field was
 * checked non-null before construction.
 */
public final class AOnboardingScreenBinding implements ViewBinding {

    /**
     * The same object is also stored in contentLayout, because bind passes the cast root for both
     * arguments.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final View headerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView logoImage;

    /**
     * Null when the layout has no view with that ID, so callers must check it before use.
     */
    @Nullable
    public final View dividerView;

    @NonNull
    public final VelvarenCirclePageIndicator pageIndicator;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final VelvarenPrimaryButton primaryButton;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final View footerView;

    /**
     * Private so instances come only from bind, which checks the required arguments before calling
     * it.
     */
    private AOnboardingScreenBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView backgroundImage,
            @NonNull ScrollView scrollView,
            @NonNull View headerView,
            @NonNull TextView titleText,
            @NonNull ImageView logoImage,
            @Nullable View dividerView,
            @NonNull VelvarenCirclePageIndicator pageIndicator,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView descriptionText,
            @NonNull VelvarenPrimaryButton primaryButton,
            @NonNull ViewPager viewPager,
            @NonNull View footerView) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.scrollView = scrollView;
        this.headerView = headerView;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.dividerView = dividerView;
        this.pageIndicator = pageIndicator;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.primaryButton = primaryButton;
        this.viewPager = viewPager;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AOnboardingScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view is left detached and the root element's layout
        // parameters are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AOnboardingScreenBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation always passes false for attaching, so the returned view is the inflated root
        // itself rather than the parent; attaching then happens separately with addView, and bind
        // always receives the new root.
        View view = inflater.inflate(R.layout.a, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static AOnboardingScreenBinding bind(@NonNull View rootView) {
        // The id variable is updated before each required lookup, so when a check fails it still
        // holds the ID that was not found, and the exception at the end names it. For example, if
        // every view up to the logo is found but the page indicator is missing, id still holds the
        // page indicator's ID when control falls through to the throw.
        int id = R.id.a;
        ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
        if (backgroundImage != null) {
            id = R.id.b;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView != null) {
                id = R.id.c;
                View headerView = ViewBindings.findChildViewById(rootView, id);
                if (headerView != null) {
                    id = R.id.d;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.e;
                        ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
                        if (logoImage != null) {
                            // Optional view, not required to be present in the layout
                            View dividerView = ViewBindings.findChildViewById(rootView, R.id.f);
                            id = R.id.i;
                            VelvarenCirclePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
                            if (pageIndicator != null) {
                                // No lookup here: the root itself is cast. This throws
                                // ClassCastException if the bound root is not a ConstraintLayout,
                                // before any later required view is checked.
                                ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                                id = R.id.j;
                                TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                                if (descriptionText != null) {
                                    id = R.id.k;
                                    VelvarenPrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
                                    if (primaryButton != null) {
                                        id = R.id.l;
                                        ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                                        if (viewPager != null) {
                                            id = R.id.m;
                                            View footerView = ViewBindings.findChildViewById(rootView, id);
                                            if (footerView != null) {
                                                // The cast root is passed twice, as rootView and
                                                // contentLayout, so getRoot and the contentLayout
                                                // field return the same object.
                                                return new AOnboardingScreenBinding(
                                                        contentLayout,
                                                        backgroundImage,
                                                        scrollView,
                                                        headerView,
                                                        titleText,
                                                        logoImage,
                                                        dividerView,
                                                        pageIndicator,
                                                        contentLayout,
                                                        descriptionText,
                                                        primaryButton,
                                                        viewPager,
                                                        footerView);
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
        // Reached only when some required lookup returned null; getResourceName turns the numeric
        // ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
