/*
 * Binds layout R.layout.c to typed references for a screen with back, cancel and confirm buttons,
 * a ProgressBar and three TextViews. inflate creates the view tree and passes it to bind. bind
 * checks the seven required children in order and either builds the binding or throws a
 * NullPointerException naming the first missing id. The ConstraintLayout root is returned by
 * getRoot and is also exposed as contentLayout.
 */
package com.velvaren.norlenex.kidsmode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;
import com.velvaren.norlenex.kidsmode.R;

public final class AResetPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final VelvarenSecondaryButton cancelButton;

  /**
   * Same instance as the private root; bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final VelvarenPrimaryButton confirmButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView hintView;

  private AResetPinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull VelvarenSecondaryButton cancelButton, @NonNull ConstraintLayout contentLayout,
      @NonNull VelvarenPrimaryButton confirmButton, @NonNull ProgressBar progressBar,
      @NonNull TextView titleView, @NonNull TextView messageView, @NonNull TextView hintView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cancelButton = cancelButton;
    this.contentLayout = contentLayout;
    this.confirmButton = confirmButton;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.messageView = messageView;
    this.hintView = hintView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static AResetPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AResetPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root. Any attaching is
    // done by hand below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AResetPinBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up at the moment, so after a break it names the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.p;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.q;
      VelvarenSecondaryButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // A cast, not a lookup. A root that is not a ConstraintLayout throws ClassCastException
      // here, after the back and cancel buttons have been found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.r;
      VelvarenPrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.s;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.t;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.u;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.v;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new AResetPinBinding((ConstraintLayout) rootView, backButton, cancelButton,
          contentLayout, confirmButton, progressBar, titleView, messageView, hintView);
    }
    // Example: if confirmButton is absent, id is still R.id.r when the block exits, so the message
    // names that entry and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
