/*
 * Binds the second Kindle connect step layout to typed final fields for its eight required
 * children plus the root. The inflate methods inflate the layout and pass its root to bind, and
 * bind can also take a view that is already inflated. bind searches for each child by id in a
 * fixed order. It builds the binding only when all are found, and otherwise throws an exception
 * naming the first missing id. Every field is final and non-null after construction.
 */
package com.velvaren.norlenex.kindle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.kindle.R;

/**
 * The private constructor is reached only from bind, so a binding always has every view resolved.
 */
public final class AKindleConnectStep2Binding implements ViewBinding {
  /**
   * The same object as container, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final VelvarenPrimaryButton continueButton;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView footerText;

  /**
   * Holds the root view a second time, because bind passes the same cast root into both root
   * fields.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Only assigns fields; every argument must already be resolved and non-null, which bind makes
   * sure of.
   */
  private AKindleConnectStep2Binding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageButton closeButton, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ImageView illustration, @NonNull VelvarenPrimaryButton continueButton,
      @NonNull TextView noteText, @NonNull FrameLayout contentFrame, @NonNull TextView footerText,
      @NonNull ConstraintLayout container) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.illustration = illustration;
    this.continueButton = continueButton;
    this.noteText = noteText;
    this.contentFrame = contentFrame;
    this.footerText = footerText;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AKindleConnectStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AKindleConnectStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout root; any parent given
    // only supplies layout params.
    View root = inflater.inflate(R.layout.a_kindle_connect_step2, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AKindleConnectStep2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first, so the reported id is the earliest missing one in this order. If
    // the illustration and the footer text are both absent, the illustration's id is reported.
    missingId: {
      id = R.id.kindle_step2_close_button;
      // Null means no view below rootView has this id. A view of another class fails the
      // assignment with ClassCastException.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.kindle_step2_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.kindle_step2_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.kindle_step2_illustration;
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.kindle_step2_continue_button;
      VelvarenPrimaryButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.kindle_step2_note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.kindle_step2_content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.kindle_step2_footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root has no id check; a root of another type throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new AKindleConnectStep2Binding((ConstraintLayout) rootView, closeButton, titleText,
          subtitleText, illustration, continueButton, noteText, contentFrame, footerText, container);
    }
    // Reached only through a break: the failing id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
