/*
 * Binds one inflated layout with a ConstraintLayout root to typed fields: a close button, primary
 * and tertiary buttons, two edit texts and two text views. inflate creates the layout from its
 * resource and hands the root to bind. bind resolves each child by id in a fixed order and throws
 * NullPointerException at the first one that is missing.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.VelvarenEditText;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenTertiaryButton;

public final class AReportMissingPartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final VelvarenTertiaryButton tertiaryButton;

  /**
   * Refers to the same object as rootView. bind gets it by casting the root, not by looking it up
   * by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final VelvarenEditText emailEditText;

  @NonNull
  public final VelvarenPrimaryButton primaryButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final VelvarenEditText reasonEditText;

  /**
   * Private. Every instance is built by bind, after it has checked each view for null.
   */
  private AReportMissingPartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull VelvarenTertiaryButton tertiaryButton,
      @NonNull ConstraintLayout container, @NonNull VelvarenEditText emailEditText,
      @NonNull VelvarenPrimaryButton primaryButton, @NonNull TextView titleView,
      @NonNull TextView bodyView, @NonNull VelvarenEditText reasonEditText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.tertiaryButton = tertiaryButton;
    this.container = container;
    this.emailEditText = emailEditText;
    this.primaryButton = primaryButton;
    this.titleView = titleView;
    this.bodyView = bodyView;
    this.reasonEditText = reasonEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AReportMissingPartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AReportMissingPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, not to the inflater, so the root is inflated once and
    // then added at most once. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.I, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AReportMissingPartBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The id of each lookup is stored first, so a break leaves id pointing at the view that was
      // not found. The throw below uses it to build its message.
      id = R.id.eh;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fh;
      VelvarenTertiaryButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      // This cast needs a ConstraintLayout root. It runs after the close and tertiary buttons have
      // been found, so a missing button is reported before a wrong root type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.gh;
      VelvarenEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.hh;
      VelvarenPrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.ih;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.jh;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.kh;
      // Has the same type as emailEditText, so only the id tells the two apart. Swapping the ids
      // in the layout would bind each field to the other view without any error.
      VelvarenEditText reasonEditText = ViewBindings.findChildViewById(rootView, id);
      if (reasonEditText == null) {
        break missingId;
      }

      // The root is cast again here for the private rootView field, and the same object is also
      // passed as container.
      return new AReportMissingPartBinding((ConstraintLayout) rootView, closeButton,
          tertiaryButton, container, emailEditText, primaryButton, titleView, bodyView,
          reasonEditText);
    }
    // The message names only the first missing view. Later lookups never run, so other missing
    // views are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
