/*
 * Wraps one inflated R.layout.x1 banner whose root is a FixedAspectRatioConstraintLayout and
 * exposes its cover image, progress bar and primary button. inflate creates the views and
 * delegates to bind. bind looks up the three children in order and constructs the binding only if
 * each one is found; otherwise it throws an exception that names the missing ID.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.FixedAspectRatioConstraintLayout;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItTopBannerBinding implements ViewBinding {
  @NonNull
  private final FixedAspectRatioConstraintLayout rootView;

  @NonNull
  public final VelvarenPrimaryButton button;

  @NonNull
  public final SimpleDraweeView coverImageView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Parameters come in lookup order (cover, progress, button), which differs from the field order.
   * Callers such as bind must follow this signature rather than the field list.
   */
  private ItTopBannerBinding(@NonNull FixedAspectRatioConstraintLayout rootView,
      @NonNull SimpleDraweeView coverImageView, @NonNull ProgressBar progressBar,
      @NonNull VelvarenPrimaryButton button) {
    this.rootView = rootView;
    this.button = button;
    this.coverImageView = coverImageView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FixedAspectRatioConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout parameters that match
    // parent; addView below does the actual attaching.
    View root = inflater.inflate(R.layout.x1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItTopBannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Lookups go R.id.I0, then J0, then K0. If a child is missing, the loop breaks with id still
      // set to that child's ID.
      id = R.id.I0;
      SimpleDraweeView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.J0;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.K0;
      VelvarenPrimaryButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root must be a FixedAspectRatioConstraintLayout, or this cast throws
      // ClassCastException.
      return new ItTopBannerBinding((FixedAspectRatioConstraintLayout) rootView, coverImageView,
          progressBar, button);
    }
    // Turns the stored ID into its resource name so the message identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
