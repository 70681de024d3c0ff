/*
 * Binds the locked Kindle connect step layout to typed final fields for its eight required
 * children and the root. The inflate methods inflate the layout and pass its root to bind, and
 * bind can also be called on a view that is already inflated. bind looks up each child by id in a
 * fixed order. It returns a complete binding, or it throws an exception naming the first missing
 * id. Fields are final and non-null after construction.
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

import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenTertiaryButton;
import com.velvaren.norlenex.kindle.R;

/**
 * The constructor is private and called only from bind, so each binding has every view resolved.
 */
public final class AKindleConnectStepLockedBinding implements ViewBinding {
  /**
   * The same object as container, exposed by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final VelvarenSecondaryButton secondaryButton;

  @NonNull
  public final VelvarenTertiaryButton tertiaryButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView footerText;

  /**
   * Refers to the same root view as rootLayout, because bind passes the one cast root to both.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Assigns references only, so it depends on bind having already rejected any missing view.
   */
  private AKindleConnectStepLockedBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageButton closeButton, @NonNull ImageView lockIcon, @NonNull TextView titleText,
      @NonNull VelvarenSecondaryButton secondaryButton, @NonNull VelvarenTertiaryButton tertiaryButton,
      @NonNull TextView messageText, @NonNull FrameLayout contentFrame,
      @NonNull TextView footerText, @NonNull ConstraintLayout container) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.lockIcon = lockIcon;
    this.titleText = titleText;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.messageText = messageText;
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
  public static AKindleConnectStepLockedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AKindleConnectStepLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; a non-null parent is used only to build
    // layout params.
    View root = inflater.inflate(R.layout.a_kindle_connect_step_locked, parent, false);
    // Attaching needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AKindleConnectStepLockedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its search, so the reported id is the earliest missing one. If the
    // lock icon and the message text are both absent, the lock icon's id is reported.
    missingId: {
      id = R.id.kindle_locked_close_button;
      // Returns null when no view below rootView has this id. A view of another class fails the
      // assignment with ClassCastException.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.kindle_locked_lock_icon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.kindle_locked_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.kindle_locked_secondary_button;
      VelvarenSecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.kindle_locked_tertiary_button;
      VelvarenTertiaryButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.kindle_locked_message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.kindle_locked_content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.kindle_locked_footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast directly with no lookup, so a root of another type throws
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new AKindleConnectStepLockedBinding((ConstraintLayout) rootView, closeButton, lockIcon,
          titleText, secondaryButton, tertiaryButton, messageText, contentFrame, footerText,
          container);
    }
    // Reached only through a break: the numeric id is turned into its resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so the failure names the missing view instead of showing
    // up later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
