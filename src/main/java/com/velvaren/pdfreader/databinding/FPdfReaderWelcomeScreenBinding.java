/*
 * Wraps a welcome-screen layout whose ConstraintLayout root holds a primary button, three option
 * buttons, an image and a text view. The single inflate method inflates the layout and passes the
 * result to bind. bind finds the six children in a fixed order and builds the binding only when
 * every one of them is present. Otherwise it throws a NullPointerException carrying the resource
 * name of the first missing child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.SettingOptionButton;
import com.velvaren.pdfreader.R;

public final class FPdfReaderWelcomeScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VelvarenPrimaryButton primaryButton;

  @NonNull
  public final SettingOptionButton firstOptionButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SettingOptionButton secondOptionButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final SettingOptionButton thirdOptionButton;

  /**
   * Set from the root view, not from a child, so it refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private FPdfReaderWelcomeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull VelvarenPrimaryButton primaryButton,
      @NonNull SettingOptionButton firstOptionButton, @NonNull ImageView imageView,
      @NonNull SettingOptionButton secondOptionButton, @NonNull TextView textView,
      @NonNull SettingOptionButton thirdOptionButton, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.firstOptionButton = firstOptionButton;
    this.imageView = imageView;
    this.secondOptionButton = secondOptionButton;
    this.textView = textView;
    this.thirdOptionButton = thirdOptionButton;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload, so callers always pass a parent and an attach flag; the
   * view is attached after inflation, not by the inflater.
   */
  @NonNull
  public static FPdfReaderWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the new root, which bind needs.
    View root = inflater.inflate(R.layout.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FPdfReaderWelcomeScreenBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in field order: primary button, first option, image, second option, text,
    // third option. The first null ends the walk, with id set to that ID.
    missingId: {
      id = R.id.M;
      VelvarenPrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.d0;
      SettingOptionButton firstOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionButton == null) {
        break missingId;
      }

      id = R.id.e0;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.f0;
      SettingOptionButton secondOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionButton == null) {
        break missingId;
      }

      id = R.id.g0;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.h0;
      SettingOptionButton thirdOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdOptionButton == null) {
        break missingId;
      }

      // This cast runs only after all six lookups succeed, so a root of another type fails with
      // ClassCastException even though every child was found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new FPdfReaderWelcomeScreenBinding((ConstraintLayout) rootView, primaryButton,
          firstOptionButton, imageView, secondOptionButton, textView, thirdOptionButton,
          contentLayout);
    }
    // For example, if only the image is missing, the walk stops at the third lookup and this
    // message names the image's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
