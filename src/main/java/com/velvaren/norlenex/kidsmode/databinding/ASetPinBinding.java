/*
 * Binds layout R.layout.d, whose root is a NestedScrollView, to typed references for two
 * FormEditText inputs, a PinRequirement, a submit button, a close button and four TextViews.
 * inflate builds the tree and passes the root to bind. bind looks up nine required children by id
 * in order and builds the binding only when every lookup succeeds. Unlike the
 * ConstraintLayout-rooted bindings here, getRoot returns a NestedScrollView, and scrollContent is
 * that same root object.
 */
package com.velvaren.norlenex.kidsmode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.views.FormEditText;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.kidsmode.R;
import com.velvaren.norlenex.kidsmode.ui.component.PinRequirement;

public final class ASetPinBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FormEditText newPinInput;

  @NonNull
  public final PinRequirement pinRequirement;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final FormEditText confirmPinInput;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Not a child view; bind assigns it the cast root, so it is the same object getRoot returns.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final VelvarenPrimaryButton submitButton;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView footerView;

  private ASetPinBinding(@NonNull NestedScrollView rootView, @NonNull FormEditText newPinInput,
      @NonNull PinRequirement pinRequirement, @NonNull TextView titleView,
      @NonNull FormEditText confirmPinInput, @NonNull ImageButton closeButton,
      @NonNull NestedScrollView scrollContent, @NonNull VelvarenPrimaryButton submitButton,
      @NonNull TextView descriptionView, @NonNull TextView errorView, @NonNull TextView footerView) {
    this.rootView = rootView;
    this.newPinInput = newPinInput;
    this.pinRequirement = pinRequirement;
    this.titleView = titleView;
    this.confirmPinInput = confirmPinInput;
    this.closeButton = closeButton;
    this.scrollContent = scrollContent;
    this.submitButton = submitButton;
    this.descriptionView = descriptionView;
    this.errorView = errorView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment.
   */
  @NonNull
  public static ASetPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ASetPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater make layout params for that parent
    // while still returning the scroll view itself. Attaching happens only when asked for, and
    // then it needs a non-null parent.
    View root = inflater.inflate(R.layout.d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ASetPinBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.d;
      FormEditText newPinInput = ViewBindings.findChildViewById(rootView, id);
      if (newPinInput == null) {
        break missingId;
      }

      id = R.id.i;
      PinRequirement pinRequirement = ViewBindings.findChildViewById(rootView, id);
      if (pinRequirement == null) {
        break missingId;
      }

      id = R.id.j;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.m;
      FormEditText confirmPinInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPinInput == null) {
        break missingId;
      }

      id = R.id.w;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, but only after the first five
      // lookups have succeeded.
      NestedScrollView scrollContent = (NestedScrollView) rootView;

      id = R.id.x;
      VelvarenPrimaryButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.y;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.z;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.A;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The root is cast again for the first argument, so both this argument and scrollContent
      // refer to the same NestedScrollView.
      return new ASetPinBinding((NestedScrollView) rootView, newPinInput, pinRequirement, titleView,
          confirmPinInput, closeButton, scrollContent, submitButton, descriptionView, errorView,
          footerView);
    }
    // Example: if errorView is missing, id still holds R.id.z, so footerView is never looked up
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
