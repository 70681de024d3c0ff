/*
 * Wraps one inflated R.layout.G1 card whose CardView root contains an inner ConstraintLayout with
 * an image and a text view. inflate builds the tree and hands it to bind. bind resolves the image,
 * the text and the inner layout in that order and returns a binding only if all three exist;
 * otherwise it throws an exception that names the first missing ID.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class ItUserWishListAddBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Unlike the layout fields in the other bindings, this one is a child found by R.id.Mk, not the
   * root. It is a separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout addWishListLayout;

  @NonNull
  public final ImageView addWishListImageView;

  @NonNull
  public final TextView addWishTextView;

  /**
   * The parameter order is image, text, layout, which differs from the field order; bind follows
   * this signature.
   */
  private ItUserWishListAddBinding(@NonNull CardView rootView,
      @NonNull ImageView addWishListImageView, @NonNull TextView addWishTextView,
      @NonNull ConstraintLayout addWishListLayout) {
    this.rootView = rootView;
    this.addWishListLayout = addWishListLayout;
    this.addWishListImageView = addWishListImageView;
    this.addWishTextView = addWishTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItUserWishListAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout parameters; the root joins parent only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.G1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItUserWishListAddBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // The children are checked as R.id.Kk, Lk, then Mk, and the first null result breaks out
      // with id set to that ID.
      id = R.id.Kk;
      ImageView addWishListImageView = ViewBindings.findChildViewById(rootView, id);
      if (addWishListImageView == null) {
        break missingId;
      }

      id = R.id.Lk;
      TextView addWishTextView = ViewBindings.findChildViewById(rootView, id);
      if (addWishTextView == null) {
        break missingId;
      }

      id = R.id.Mk;
      ConstraintLayout addWishListLayout = ViewBindings.findChildViewById(rootView, id);
      if (addWishListLayout == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ItUserWishListAddBinding((CardView) rootView, addWishListImageView,
          addWishTextView, addWishListLayout);
    }
    // The resource name of the last ID stored before the break forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
