/*
 * Gives typed access to the views of layout `c`. After inflation, `bind` looks up eleven children
 * by id in a fixed order: a title, three images, three sub-layouts, two texts, a progress header
 * and a footer text. The first missing id ends the search with a `NullPointerException` naming
 * that resource. `contentLayout` is the root view itself, cast to `ConstraintLayout`. The image
 * views and sub-layouts come in threes, but only two of the sub-texts are bound here.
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
import com.velvaren.onboarding.views.ProgressHeader;

public final class AOnboardingStep1ReadOrListenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressHeader progressHeader;

  @NonNull
  public final TextView footerText;

  private AOnboardingStep1ReadOrListenBinding(@NonNull ConstraintLayout root,
      @NonNull TextView titleText, @NonNull ImageView firstImageView,
      @NonNull ImageView secondImageView, @NonNull ImageView thirdImageView,
      @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
      @NonNull ConstraintLayout thirdLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull ConstraintLayout contentLayout,
      @NonNull ProgressHeader progressHeader, @NonNull TextView footerText) {
    this.root = root;
    this.titleText = titleText;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.contentLayout = contentLayout;
    this.progressHeader = progressHeader;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AOnboardingStep1ReadOrListenBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AOnboardingStep1ReadOrListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so `bind` always receives the layout's own root; when
    // `parent` is given it only supplies layout params unless attaching is requested.
    View root = inflater.inflate(R.layout.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AOnboardingStep1ReadOrListenBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, skipping the constructor, and leaves `id` on the
    // view that was missing.
    missingId: {
      id = R.id.r;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The three image views are looked up in order `t`, `u`, `v`; if `t` is absent, the error
      // names `t` even when the others are also missing.
      id = R.id.t;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.u;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.v;
      ImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      // The three sub-layouts are declared as `ConstraintLayout`, so the views with ids `y`, `z`
      // and `A` in layout `c` must be of that type.
      id = R.id.y;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.z;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.A;
      ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      // Only two text views are bound for the three sub-layouts; any third text in the layout is
      // not reachable through this binding.
      id = R.id.B;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.C;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root doubles as `contentLayout`, so this assignment performs no lookup and adds no
      // failure case.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.S;
      // Layout `d`'s binding also looks up id `S` as a `ProgressHeader`, so both layouts need that
      // id on a view of that type.
      ProgressHeader progressHeader = ViewBindings.findChildViewById(rootView, id);
      if (progressHeader == null) {
        break missingId;
      }

      id = R.id.T;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Fields are assigned in the constructor's parameter order; swapping two arguments of the
      // same type here would compile but bind the wrong views.
      return new AOnboardingStep1ReadOrListenBinding((ConstraintLayout) rootView, titleText,
          firstImageView, secondImageView, thirdImageView, firstLayout, secondLayout, thirdLayout,
          firstText, secondText, contentLayout, progressHeader, footerText);
    }
    // The resource name of the failing id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
