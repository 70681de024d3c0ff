/*
 * Holds typed references to the views of one inflated layout: a ConstraintLayout root containing
 * an image, a title, a RecyclerView and an empty-state text. inflate builds the view tree and
 * passes it to bind, which finds each required child by ID. bind returns a fully populated
 * binding, or it throws with the resource name of the first view it cannot find.
 */
package com.velvaren.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.pdfreader.R;

public final class APdfBookmarkListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView bookmarkList;

  /**
   * This is not a child lookup: bind stores the root itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView emptyView;

  private APdfBookmarkListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView titleView,
      @NonNull RecyclerView bookmarkList, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.bookmarkList = bookmarkList;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static APdfBookmarkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static APdfBookmarkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it; the view is attached
    // separately by addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static APdfBookmarkListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. If the image and title are found but the
    // list is not, the break leaves id holding the list's ID, and the code after the block names
    // that view.
    missingId: {
      id = R.id.g;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.h;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.i;
      RecyclerView bookmarkList = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkList == null) {
        break missingId;
      }

      // The cast runs before the last lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.j;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new APdfBookmarkListBinding((ConstraintLayout) rootView, imageView, titleView,
          bookmarkList, contentLayout, emptyView);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
