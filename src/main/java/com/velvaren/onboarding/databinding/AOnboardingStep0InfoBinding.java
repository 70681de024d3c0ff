/*
 * Gives typed access to the views of layout `b`. After inflation, `bind` looks up six children by
 * id in order: two texts, an image, the primary button, a Lottie animation view and the secondary
 * button. The first one missing ends the search with a `NullPointerException` naming its id.
 * `contentLayout` is not looked up; it is the root view itself. The root has to be a
 * `ConstraintLayout` for the casts to succeed.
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

import com.airbnb.lottie.LottieAnimationView;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;
import com.velvaren.onboarding.R;

public final class AOnboardingStep0InfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final VelvarenPrimaryButton primaryButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final VelvarenSecondaryButton secondaryButton;

  private AOnboardingStep0InfoBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
      @NonNull ImageView imageView, @NonNull TextView subtitleText,
      @NonNull VelvarenPrimaryButton primaryButton, @NonNull ConstraintLayout contentLayout,
      @NonNull LottieAnimationView animationView, @NonNull VelvarenSecondaryButton secondaryButton) {
    this.root = root;
    this.titleText = titleText;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.primaryButton = primaryButton;
    this.contentLayout = contentLayout;
    this.animationView = animationView;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AOnboardingStep0InfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AOnboardingStep0InfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params here; it receives the view below only when
    // `attachToParent` is true.
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AOnboardingStep0InfoBinding bind(@NonNull View rootView) {
    int id;
    // Each `break` leaves the block with `id` set to the id that was not found, so the throw below
    // names the exact missing view.
    missingId: {
      id = R.id.h;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.j;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.p;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.q;
      VelvarenPrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // No lookup is needed, so this step cannot fail: `contentLayout` and `getRoot()` refer to
      // the same view.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.U;
      // The type comes from the Lottie library, so the view with id `U` in layout `b` must be a
      // `LottieAnimationView` for this assignment to hold.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // Shares id V with the secondary button in layout a, so both layouts must keep this id on an
      // VelvarenSecondaryButton.
      id = R.id.V;
      VelvarenSecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root is cast once more for the private `root` field; a non-`ConstraintLayout` root
      // would already have failed at the `contentLayout` cast above.
      return new AOnboardingStep0InfoBinding((ConstraintLayout) rootView, titleText, imageView,
          subtitleText, primaryButton, contentLayout, animationView, secondaryButton);
    }
    // Turns the numeric id into its resource name so the failure can be traced to a specific view
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
