/*
 * Binds R.layout.v, a ConstraintLayout root holding two TextViews, an ImageView and a ProgressBar,
 * to typed fields; buttonContainer is that root itself. inflate builds the tree and passes the
 * root to bind. bind searches four ids in order and throws a NullPointerException naming the first
 * one with no view.
 */
package com.velvaren.norlenex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.R;

public final class VVelvarenPrimaryButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken by casting the root in bind rather than by id.
   */
  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView secondaryText;

  private VVelvarenPrimaryButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonContainer, @NonNull ImageView iconImage,
      @NonNull TextView primaryText, @NonNull ProgressBar progressBar,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.iconImage = iconImage;
    this.primaryText = primaryText;
    this.progressBar = progressBar;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VVelvarenPrimaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the result instead of parent; it joins parent only through
    // addView when requested.
    View root = inflater.inflate(R.layout.v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VVelvarenPrimaryButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search so that a break leaves the failing id for the message.
    missingId: {
      id = R.id.v;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.w;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.x;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Cast only after R.id.v, R.id.w and R.id.x are found; a root of another type fails here
      // with ClassCastException before R.id.y is searched.
      ConstraintLayout buttonContainer = (ConstraintLayout) rootView;

      id = R.id.y;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The constructor order (container, icon, primary text, progress, secondary text) differs
      // from the lookup order, so arguments match by position.
      return new VVelvarenPrimaryButtonBinding((ConstraintLayout) rootView, buttonContainer, iconImage,
          primaryText, progressBar, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
