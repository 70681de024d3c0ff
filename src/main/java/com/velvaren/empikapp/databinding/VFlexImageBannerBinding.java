/*
 * Wraps a FixedAspectRatioConstraintLayout root and the single VelvarenDraweeView found under it,
 * so callers get the image view without their own id lookup. bind throws a NullPointerException
 * naming the image id if that view is absent.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.FixedAspectRatioConstraintLayout;
import com.velvaren.norlenex.design.views.VelvarenDraweeView;

public final class VFlexImageBannerBinding implements ViewBinding {
  @NonNull
  private final FixedAspectRatioConstraintLayout rootView;

  @NonNull
  public final VelvarenDraweeView image;

  private VFlexImageBannerBinding(@NonNull FixedAspectRatioConstraintLayout rootView,
      @NonNull VelvarenDraweeView image) {
    this.rootView = rootView;
    this.image = image;
  }

  /**
   * The return type is narrowed to the concrete root class, so callers need no cast to reach its
   * own methods.
   */
  @Override
  @NonNull
  public FixedAspectRatioConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VFlexImageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the new root rather than parent; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.q2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VFlexImageBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    missingId: {
      id = R.id.g6;
      VelvarenDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // A root that is not a FixedAspectRatioConstraintLayout throws a ClassCastException here,
      // after the image has been found.
      return new VFlexImageBannerBinding((FixedAspectRatioConstraintLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
