/*
 * Binds the v_category_favoutite layout, whose root is a RoundCornersConstraintLayout holding a
 * book cover ImageView and a category name TextView. inflate produces the tree and delegates to
 * bind. bind resolves both children and throws if either is absent, so every binding it returns
 * holds both views.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvaren.empikapp.view.common.RoundCornersConstraintLayout;
import com.velvaren.norlenex.R;

public final class VCategoryFavoutiteBinding implements ViewBinding {
  @NonNull
  private final RoundCornersConstraintLayout rootView;

  @NonNull
  public final ImageView bookCoverView;

  @NonNull
  public final TextView categoryNameTextView;

  private VCategoryFavoutiteBinding(@NonNull RoundCornersConstraintLayout rootView,
      @NonNull ImageView bookCoverView, @NonNull TextView categoryNameTextView) {
    this.rootView = rootView;
    this.bookCoverView = bookCoverView;
    this.categoryNameTextView = categoryNameTextView;
  }

  @Override
  @NonNull
  public RoundCornersConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VCategoryFavoutiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which is the view bind expects; the
    // optional attach follows separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.v_category_favoutite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VCategoryFavoutiteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The cover is searched first, so when both views are missing the message names
    // categoriesFavouriteBookCover and the name lookup never runs.
    missingId: {
      id = R.id.categoriesFavouriteBookCover;
      ImageView bookCoverView = (ImageView) rootView.findViewById(id);
      if (bookCoverView == null) {
        break missingId;
      }

      id = R.id.categoriesFavouriteCategoryName;
      TextView categoryNameTextView = (TextView) rootView.findViewById(id);
      if (categoryNameTextView == null) {
        break missingId;
      }

      // The root must be a RoundCornersConstraintLayout, or this cast throws ClassCastException.
      return new VCategoryFavoutiteBinding((RoundCornersConstraintLayout) rootView, bookCoverView,
          categoryNameTextView);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
