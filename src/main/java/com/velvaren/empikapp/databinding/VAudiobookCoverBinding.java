/*
 * Inflates R.layout.M1, whose root is a RoundCornersConstraintLayout, and keeps typed references
 * to a ProgressBar and a SimpleDraweeView cover image. bind looks up the progress bar first, then
 * the image, and throws naming the first that is missing; inflate always routes through bind.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.RoundCornersConstraintLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public final class VAudiobookCoverBinding implements ViewBinding {
  @NonNull
  private final RoundCornersConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Takes the progress bar before the cover image, matching the lookup order in bind; the fields
   * are assigned by name, so their declaration order does not matter.
   */
  private VAudiobookCoverBinding(@NonNull RoundCornersConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull SimpleDraweeView coverImage) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RoundCornersConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VAudiobookCoverBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root parent-based layout params; attachToParent
    // alone decides the addView below.
    View root = inflater.inflate(R.layout.M1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VAudiobookCoverBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.x;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.y;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The root must be a RoundCornersConstraintLayout, or this cast throws ClassCastException
      // even when both children were found.
      return new VAudiobookCoverBinding((RoundCornersConstraintLayout) rootView, progressBar,
          coverImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
