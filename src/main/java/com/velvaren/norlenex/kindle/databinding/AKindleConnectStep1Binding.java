/*
 * Binds the views of the first Kindle connect step layout to typed final fields, so callers can
 * reach each child without looking it up again. The inflate methods inflate the layout and hand
 * its root to bind, and bind can also be called on a view that is already inflated. bind looks up
 * each of the ten required children by id in a fixed order. If all are present it builds the
 * binding; if not, it throws an exception naming the first missing id. Fields are final and
 * non-null once the instance exists.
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
import com.velvaren.norlenex.design.views.buttons.VelvarenTertiaryButton;
import com.velvaren.norlenex.kindle.R;

/**
 * Instances come only from bind, through the private constructor, so each field is resolved before
 * an instance is visible.
 */
public final class AKindleConnectStep1Binding implements ViewBinding {
  /**
   * Holds the same object as container and is the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Has the same button type as laterButton; the two differ only by the id bind resolves for each.
   */
  @NonNull
  public final VelvarenTertiaryButton skipButton;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final VelvarenPrimaryButton continueButton;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final VelvarenTertiaryButton laterButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView footerText;

  /**
   * Refers to the same root view as rootLayout, because bind passes the one cast root for both.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Copies references without checking them, so it relies on bind having already rejected any null
   * view.
   */
  private AKindleConnectStep1Binding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageButton closeButton, @NonNull VelvarenTertiaryButton skipButton,
      @NonNull ImageView illustration, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull VelvarenPrimaryButton continueButton, @NonNull TextView noteText,
      @NonNull VelvarenTertiaryButton laterButton, @NonNull FrameLayout contentFrame,
      @NonNull TextView footerText, @NonNull ConstraintLayout container) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.skipButton = skipButton;
    this.illustration = illustration;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.continueButton = continueButton;
    this.noteText = noteText;
    this.laterButton = laterButton;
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
  public static AKindleConnectStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AKindleConnectStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. A non-null parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.a_kindle_connect_step1, parent, false);
    // Attaching needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AKindleConnectStep1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each search, so a break leaves it on the child that was missing. If the
    // skip button and the note text are both absent, the skip button's id is reported, because it
    // is looked up earlier.
    missingId: {
      id = R.id.kindle_step1_close_button;
      // Returns null when no view below rootView has this id. A view of another class fails the
      // assignment with ClassCastException instead.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.kindle_step1_skip_button;
      VelvarenTertiaryButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.kindle_step1_illustration;
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.kindle_step1_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.kindle_step1_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.kindle_step1_continue_button;
      VelvarenPrimaryButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.kindle_step1_note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.kindle_step1_later_button;
      VelvarenTertiaryButton laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.kindle_step1_content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.kindle_step1_footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast without any lookup, so a root of another type throws ClassCastException
      // rather than the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new AKindleConnectStep1Binding((ConstraintLayout) rootView, closeButton, skipButton,
          illustration, titleText, subtitleText, continueButton, noteText, laterButton,
          contentFrame, footerText, container);
    }
    // Reached only after a break: the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so callers see the missing id instead of
    // a later null dereference on a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
