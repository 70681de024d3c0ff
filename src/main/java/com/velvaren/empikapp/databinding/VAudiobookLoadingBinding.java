/*
 * Binds the views of an audiobook loading layout rooted in a ConstraintLayout: a guideline, a
 * cover, texts, two buttons, an overlay, a spinner image and an inner frame. inflate builds the
 * layout unattached, adds it to the parent only on request, and then calls bind. bind resolves
 * each child by id in declaration order, stops at the first one that is absent and throws a
 * NullPointerException that names it. contentLayout is not looked up by id but taken from the root
 * itself, so contentLayout and getRoot() return the same object.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.BookCoverView;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;

public final class VAudiobookLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final BookCoverView coverView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final VelvarenSecondaryButton primaryButton;

  @NonNull
  public final VelvarenSecondaryButton secondaryButton;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ImageView spinnerImage;

  /**
   * The same instance as rootView; bind fills it by casting the root rather than by searching for
   * an id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout containerLayout;

  private VAudiobookLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull BookCoverView coverView, @NonNull TextView titleText,
      @NonNull ImageView placeholderImage, @NonNull TextView subtitleText,
      @NonNull VelvarenSecondaryButton primaryButton, @NonNull VelvarenSecondaryButton secondaryButton,
      @NonNull View overlayView, @NonNull ImageView spinnerImage,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView messageText,
      @NonNull FrameLayout containerLayout) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.coverView = coverView;
    this.titleText = titleText;
    this.placeholderImage = placeholderImage;
    this.subtitleText = subtitleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.overlayView = overlayView;
    this.spinnerImage = spinnerImage;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VAudiobookLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but is left detached, so the attach
    // below is the only place it joins the parent.
    View root = inflater.inflate(R.layout.O1, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VAudiobookLoadingBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block skips the return and falls to the throw after it, with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.R;
      // The Guideline is looked up like any other child, so removing it from the layout makes
      // binding fail even though it draws nothing.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.S;
      BookCoverView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.T;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.U;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.V;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.W;
      // Both buttons are VelvarenSecondaryButton; a layout change to another button type would fail
      // here at the cast.
      VelvarenSecondaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.X;
      VelvarenSecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.Y;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.Z;
      ImageView spinnerImage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerImage == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, because findChildViewById only searches the
      // views below the one it is given and would never match the root's own id. This cast happens
      // before the last two lookups, so a root of the wrong type fails here first.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.a0;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.bc;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; both casts need a ConstraintLayout
      // root, and both yield the same object.
      return new VAudiobookLoadingBinding((ConstraintLayout) rootView, guideline, coverView,
          titleText, placeholderImage, subtitleText, primaryButton, secondaryButton, overlayView,
          spinnerImage, contentLayout, messageText, containerLayout);
    }
    // Reached only through a break; the message carries the resource name of the first view that
    // could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
