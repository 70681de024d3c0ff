/*
 * Exposes nine views under a NestedScrollView root: title, author and progress text views, a
 * Barrier, a LinearLayout, a BookCoverView, a BookProgressView, a divider and an ImageButton.
 * inflate builds the tree from a layout resource and passes it to bind. bind resolves the children
 * by id in order and constructs the binding only when all are found. No field repeats the root, so
 * getRoot is the only path to the NestedScrollView.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.BookCoverView;
import com.velvaren.empikapp.view.common.BookProgressView;

public final class VLibraryBookOptionsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Barrier is a ConstraintLayout helper view, yet bind still requires it to be found under the
   * root like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final BookCoverView coverView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final BookProgressView progressView;

  @NonNull
  public final TextView progressText;

  private VLibraryBookOptionsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView titleText, @NonNull Barrier barrier, @NonNull TextView authorText,
      @NonNull LinearLayout actionsLayout, @NonNull BookCoverView coverView,
      @NonNull View divider, @NonNull ImageButton closeButton,
      @NonNull BookProgressView progressView, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.barrier = barrier;
    this.authorText = authorText;
    this.actionsLayout = actionsLayout;
    this.coverView = coverView;
    this.divider = divider;
    this.closeButton = closeButton;
    this.progressView = progressView;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VLibraryBookOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind searches the new root rather than parent; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.s2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VLibraryBookOptionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    missingId: {
      // Example: if the title, barrier and author are found but actionsLayout is absent, id holds
      // R.id.B7 at the break. The message names that resource, and the remaining five ids are
      // never searched.
      id = R.id.y7;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.z7;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.A7;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.B7;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.C7;
      // The generic lookup result is cast on assignment, so a view of another class with this id
      // throws a ClassCastException, not the missing-view error.
      BookCoverView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.D7;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.E7;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.F7;
      BookProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.G7;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws a ClassCastException here. The three TextView
      // arguments share a type, so their order must match the constructor's parameters or fields
      // would point at the wrong views.
      return new VLibraryBookOptionsBinding((NestedScrollView) rootView, titleText, barrier,
          authorText, actionsLayout, coverView, divider, closeButton, progressView, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
