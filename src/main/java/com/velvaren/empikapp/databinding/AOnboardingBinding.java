/*
 * Holds typed references to the views of the a_onboarding layout, whose root must be a
 * ConstraintLayout. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves all ten views by ID before the private constructor stores them. Because bind either
 * returns a fully populated binding or throws, every public field is non-null once an instance
 * exists.
 */
package com.velvaren.empikapp.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.velvaren.empikapp.view.common.VelvarenCirclePageIndicator;
import com.velvaren.norlenex.R;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;

public final class AOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView bookImage;

  @NonNull
  public final ScrollView coverScroll;

  /**
   * Typed only as View, so a view of any class with this ID satisfies the lookup. Callers get no
   * widget-specific methods from this field.
   */
  @NonNull
  public final View fakeBarrier;

  /**
   * Typed as TextView rather than Button, so without a cast only TextView methods are available;
   * the same holds for skipButton.
   */
  @NonNull
  public final TextView loginButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final VelvarenCirclePageIndicator pageIndicator;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final VelvarenPrimaryButton tryForFreeButton;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View whiteBottomPanel;

  /**
   * Called only from bind, with views that have already passed their null checks. It stores them
   * as given, without further checks.
   */
  private AOnboardingBinding(@NonNull ConstraintLayout root, @NonNull ImageView bookImage,
      @NonNull ScrollView coverScroll, @NonNull View fakeBarrier, @NonNull TextView loginButton,
      @NonNull ImageView logo, @NonNull VelvarenCirclePageIndicator pageIndicator,
      @NonNull TextView skipButton, @NonNull VelvarenPrimaryButton tryForFreeButton,
      @NonNull ViewPager viewPager, @NonNull View whiteBottomPanel) {
    this.root = root;
    this.bookImage = bookImage;
    this.coverScroll = coverScroll;
    this.fakeBarrier = fakeBarrier;
    this.loginButton = loginButton;
    this.logo = logo;
    this.pageIndicator = pageIndicator;
    this.skipButton = skipButton;
    this.tryForFreeButton = tryForFreeButton;
    this.viewPager = viewPager;
    this.whiteBottomPanel = whiteBottomPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters to the inflater. Attaching happens afterwards through
   * addView, so bind always receives the inflated view and not the parent. A true attachToParent
   * with a null parent fails at addView.
   */
  @NonNull
  public static AOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several views are missing, the exception names the first
   * in that order; for example, a missing bookImage is reported before anything else.
   */
  @NonNull
  public static AOnboardingBinding bind(@NonNull View rootView) {
    // Leaving this block means a required view is missing; id holds its resource ID.
    int id;
    missingId: {
      id = R.id.onboardingBookImage;
      ImageView bookImage = rootView.findViewById(id);
      if (bookImage == null) {
        break missingId;
      }

      id = R.id.onboardingCoverScroll;
      ScrollView coverScroll = rootView.findViewById(id);
      if (coverScroll == null) {
        break missingId;
      }

      id = R.id.onboardingFakeBarrier;
      View fakeBarrier = rootView.findViewById(id);
      if (fakeBarrier == null) {
        break missingId;
      }

      id = R.id.onboardingLoginButton;
      TextView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.onboardingLogo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.onboardingPageIndicator;
      VelvarenCirclePageIndicator pageIndicator = rootView.findViewById(id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.onboardingSkipButton;
      TextView skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.onboardingTryForFreeButton;
      VelvarenPrimaryButton tryForFreeButton = rootView.findViewById(id);
      if (tryForFreeButton == null) {
        break missingId;
      }

      id = R.id.onboardingViewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.onboardingWhiteBottomPanel;
      View whiteBottomPanel = rootView.findViewById(id);
      if (whiteBottomPanel == null) {
        break missingId;
      }

      // This cast is the only check on the root's type. A root that is not a ConstraintLayout
      // throws ClassCastException here, after all ten lookups have succeeded.
      return new AOnboardingBinding((ConstraintLayout) rootView, bookImage, coverScroll,
          fakeBarrier, loginButton, logo, pageIndicator, skipButton, tryForFreeButton, viewPager,
          whiteBottomPanel);
    }
    // getResourceName turns the failing ID into a package:id/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
