/*
 * Binds the snooze finished layout: a ConstraintLayout root with fifteen required children. Among
 * them are an icon and a close image, title, message and several time texts, a progress seek bar,
 * a divider, a spacer and two tertiary buttons. inflate produces the view and delegates to bind,
 * which finds each child by ID, stops at the first one missing and throws with its resource name.
 * A returned binding therefore has all sixteen public fields set, with contentLayout being the
 * root itself rather than a looked-up child.
 */
package com.velvaren.empikapp.databinding;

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

import com.velvaren.empikapp.R;
import com.velvaren.norlenex.design.views.buttons.VelvarenTertiaryButton;
import com.velvaren.norlenex.design.views.seekbar.ProgressSeekBar;

public final class VSnoozeFinishedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final VelvarenTertiaryButton cancelButton;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView elapsedText;

  @NonNull
  public final ImageView closeIconView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final VelvarenTertiaryButton tertiaryButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView remainingText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ProgressSeekBar progressSeekBar;

  @NonNull
  public final View spacerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView timeText;

  /**
   * Takes eight TextView arguments plus three pairs of same-typed views: image views, tertiary
   * buttons, and plain Views. Positions must match exactly, since a swap within any group
   * compiles. It only stores the values.
   */
  private VSnoozeFinishedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView captionText,
      @NonNull ConstraintLayout contentLayout, @NonNull VelvarenTertiaryButton cancelButton,
      @NonNull TextView durationText, @NonNull TextView elapsedText,
      @NonNull ImageView closeIconView, @NonNull ImageView iconView,
      @NonNull VelvarenTertiaryButton tertiaryButton, @NonNull TextView messageText,
      @NonNull TextView remainingText, @NonNull View dividerView,
      @NonNull ProgressSeekBar progressSeekBar, @NonNull View spacerView,
      @NonNull TextView titleText, @NonNull TextView totalText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.contentLayout = contentLayout;
    this.cancelButton = cancelButton;
    this.durationText = durationText;
    this.elapsedText = elapsedText;
    this.closeIconView = closeIconView;
    this.iconView = iconView;
    this.tertiaryButton = tertiaryButton;
    this.messageText = messageText;
    this.remainingText = remainingText;
    this.dividerView = dividerView;
    this.progressSeekBar = progressSeekBar;
    this.spacerView = spacerView;
    this.titleText = titleText;
    this.totalText = totalText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VSnoozeFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but left unattached.
    // attachToParent true then adds it, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.v_snooze_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VSnoozeFinishedBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // This lookup order, icon first and caption last, decides which ID is reported when more
      // than one view is absent.
      id = R.id.Vh;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.Wh;
      ImageView closeIconView = ViewBindings.findChildViewById(rootView, id);
      if (closeIconView == null) {
        break missingId;
      }

      id = R.id.Xh;
      // Both tertiaryButton and cancelButton are VelvarenTertiaryButton, so swapping their IDs would
      // not fail at bind time.
      VelvarenTertiaryButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.Yh;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.Zh;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ai;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.bi;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.ci;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.di;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = R.id.ei;
      TextView remainingText = ViewBindings.findChildViewById(rootView, id);
      if (remainingText == null) {
        break missingId;
      }

      id = R.id.fi;
      // ProgressSeekBar is a custom type. If the view under this ID is of another class, the cast
      // on assignment throws ClassCastException rather than the missing-view exception.
      ProgressSeekBar progressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (progressSeekBar == null) {
        break missingId;
      }

      id = R.id.gi;
      TextView elapsedText = ViewBindings.findChildViewById(rootView, id);
      if (elapsedText == null) {
        break missingId;
      }

      id = R.id.hi;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.ii;
      VelvarenTertiaryButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ji;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // contentLayout is taken from the root only after all fifteen lookups succeed, and it is the
      // same instance getRoot() returns.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Argument order follows the constructor, not the lookup sequence. elapsedText,
      // remainingText, totalText, durationText and timeText are all TextViews, so a swapped pair
      // would compile and show times in the wrong views.
      return new VSnoozeFinishedBinding((ConstraintLayout) rootView, captionText, contentLayout,
          cancelButton, durationText, elapsedText, closeIconView, iconView, tertiaryButton,
          messageText, remainingText, dividerView, progressSeekBar, spacerView, titleText, totalText,
          timeText);
    }
    // Reached only through a break above, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
