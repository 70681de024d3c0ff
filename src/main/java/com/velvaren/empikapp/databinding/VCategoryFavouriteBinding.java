/*
 * Binds a favourite-category tile: a RoundCornersConstraintLayout root holding a SimpleDraweeView
 * cover and a title. inflate builds it unattached, adds it to the parent only on request, and then
 * calls bind. bind finds both children by id and throws a NullPointerException naming whichever id
 * is missing first.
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

public final class VCategoryFavouriteBinding implements ViewBinding {
  @NonNull
  private final RoundCornersConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView coverImage;

  @NonNull
  public final TextView titleText;

  private VCategoryFavouriteBinding(@NonNull RoundCornersConstraintLayout rootView,
      @NonNull SimpleDraweeView coverImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RoundCornersConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VCategoryFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the attach happens below when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.U1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VCategoryFavouriteBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and reaches the throw, with id naming the view that was absent.
    missingId: {
      // The cover is fetched first, so when both views are missing, the error names the cover's
      // id.
      id = R.id.y2;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.z2;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a RoundCornersConstraintLayout, or this cast fails after both lookups
      // have succeeded.
      return new VCategoryFavouriteBinding((RoundCornersConstraintLayout) rootView, coverImage,
          titleText);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
