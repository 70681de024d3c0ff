/*
 * Binds the splash dialog layout R.layout.a to its LottieAnimationView, an inner ConstraintLayout
 * and the root ConstraintLayout. inflate passes the inflated view to bind. bind requires both
 * child IDs to be present and otherwise throws, naming the first ID that is missing.
 */
package com.velvaren.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.velvaren.splash.R;

public final class VCustomSplashDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Set from the root view in bind, so it is the same object getRoot returns, not a separate
   * child.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  private VCustomSplashDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.contentLayout = contentLayout;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it after
   * inflation with attachToRoot false.
   */
  @NonNull
  public static VCustomSplashDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VCustomSplashDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run R.id.a, then R.id.b. If both are missing, only R.id.a is reported, because the
    // first failure breaks out of the block.
    missingId: {
      id = R.id.a;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.b;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Reuses the root instead of doing a lookup. A root that is not a ConstraintLayout throws a
      // ClassCastException here, after both lookups have succeeded.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new VCustomSplashDialogBinding((ConstraintLayout) rootView, animationView,
          contentLayout, rootContainer);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
