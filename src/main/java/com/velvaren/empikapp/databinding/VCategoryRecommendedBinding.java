/*
 * Binds a recommended-category tile: a RoundCornersConstraintLayout root with a SimpleDraweeView
 * cover, a title and a subtitle. inflate creates the root unattached, adds it to the parent only
 * on request, and then calls bind. bind finds the three children by id and throws a
 * NullPointerException naming the first missing one.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.RoundCornersConstraintLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public final class VCategoryRecommendedBinding implements ViewBinding {
  @NonNull
  private final RoundCornersConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private VCategoryRecommendedBinding(@NonNull RoundCornersConstraintLayout rootView,
      @NonNull SimpleDraweeView coverImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RoundCornersConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VCategoryRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent layout params are applied without attaching; attachment follows only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.V1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VCategoryRecommendedBinding bind(@NonNull View rootView) {
    int id;
    // Each break exits to the throw below with id holding the lookup that failed, so the
    // constructor runs only when all three views exist.
    missingId: {
      id = R.id.E2;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.F2;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The subtitle uses the same id as the title in VCarouselCoverBinding; ids are resolved
      // within the given root, so the two layouts do not interfere.
      id = R.id.M8;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root cast requires a RoundCornersConstraintLayout and runs only after all three
      // children are found.
      return new VCategoryRecommendedBinding((RoundCornersConstraintLayout) rootView, coverImage,
          titleText, subtitleText);
    }
    // Reports the id of the first view that could not be found, by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
