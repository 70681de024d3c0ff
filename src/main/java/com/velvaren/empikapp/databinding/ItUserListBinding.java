/*
 * Wraps one inflated R.layout.C1 list row with a ConstraintLayout root and holds a title, a
 * BookCoverView, a separator, a Barrier, a menu button and an item-count text. inflate builds the
 * tree and passes it to bind. bind checks the six children in a fixed order and returns a binding
 * only when every one is present; otherwise it throws an exception that names the first missing
 * ID.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.BookCoverView;

public final class ItUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookCoverView cardImageView;

  @NonNull
  public final TextView cardItemsTextView;

  /**
   * Barrier is a ConstraintLayout helper that positions itself against the views it references. It
   * has no content of its own but still must exist in the layout for bind to succeed.
   */
  @NonNull
  public final Barrier barrier7;

  @NonNull
  public final ImageButton menuImageButton;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView titleTextView;

  /**
   * The parameter order follows lookup order (title, cover, separator, barrier, menu, count)
   * rather than the field order. Two parameters are TextViews, so swapping titleTextView and
   * cardItemsTextView would still compile.
   */
  private ItUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleTextView, @NonNull BookCoverView cardImageView,
      @NonNull View separatorView, @NonNull Barrier barrier7,
      @NonNull ImageButton menuImageButton, @NonNull TextView cardItemsTextView) {
    this.rootView = rootView;
    this.cardImageView = cardImageView;
    this.cardItemsTextView = cardItemsTextView;
    this.barrier7 = barrier7;
    this.menuImageButton = menuImageButton;
    this.separatorView = separatorView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout parameters from parent; the explicit addView does the attaching.
    View root = inflater.inflate(R.layout.C1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItUserListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Checks run from R.id.b7 through g7, and id is updated before each check so that a break
      // reports the right one.
      id = R.id.b7;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.c7;
      BookCoverView cardImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardImageView == null) {
        break missingId;
      }

      id = R.id.d7;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.e7;
      Barrier barrier7 = ViewBindings.findChildViewById(rootView, id);
      if (barrier7 == null) {
        break missingId;
      }

      id = R.id.f7;
      ImageButton menuImageButton = ViewBindings.findChildViewById(rootView, id);
      if (menuImageButton == null) {
        break missingId;
      }

      id = R.id.g7;
      TextView cardItemsTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardItemsTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItUserListBinding((ConstraintLayout) rootView, titleTextView, cardImageView,
          separatorView, barrier7, menuImageButton, cardItemsTextView);
    }
    // Builds the message from the resource name of the ID stored before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
