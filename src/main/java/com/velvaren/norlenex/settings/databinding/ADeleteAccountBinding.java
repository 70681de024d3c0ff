/*
 * Binds the delete-account layout R.layout.a_delete_account to typed view references. Both inflate
 * methods create the tree and hand it to bind, which resolves each delete_-prefixed id in order.
 * It then either returns a fully populated instance or throws, naming the first id it could not
 * find. The ConstraintLayout root serves both as the private rootView and as the public
 * contentLayout.
 */
package com.velvaren.norlenex.settings.databinding;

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
import com.velvaren.norlenex.settings.R;

public final class ADeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final VelvarenPrimaryButton confirmButton;

  /**
   * Not looked up by id: bind sets it to the root view cast to ConstraintLayout, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView warningText;

  @NonNull
  public final TextView descriptionText;

  private ADeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingIndicator, @NonNull ImageButton closeButton,
      @NonNull TextView titleText, @NonNull VelvarenPrimaryButton confirmButton,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView warningText,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.warningText = warningText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ADeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ADeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the inflated layout; parent only
    // supplies layout parameters. Attachment happens below via addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.a_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ADeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so the exception names the earliest missing view in this
      // sequence, which need not match the order of views in the layout.
      id = R.id.delete_loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.delete_close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.delete_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.delete_confirm_button;
      VelvarenPrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Sits between lookups but does not use id: a root that is not a ConstraintLayout fails here
      // with ClassCastException before delete_warning_text is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.delete_warning_text;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      id = R.id.delete_description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      return new ADeleteAccountBinding(contentLayout, loadingIndicator, closeButton,
          titleText, confirmButton, contentLayout, warningText, descriptionText);
    }
    // Reached only through a break, so id holds the id whose lookup returned null. For example, if
    // only delete_warning_text is absent, the message ends with id/delete_warning_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
