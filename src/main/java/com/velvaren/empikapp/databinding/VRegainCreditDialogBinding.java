/*
 * Binds the views of the regain credit dialog layout, whose ConstraintLayout root holds a title, a
 * message, a label, a footer image, and a primary and a secondary button. inflate builds the view
 * tree and hands it to bind. bind finds each child by ID in a fixed order and either returns a
 * binding with every field filled or throws, naming the first missing ID. contentLayout is not
 * looked up; it is the root itself.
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
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;

public final class VRegainCreditDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final VelvarenSecondaryButton secondaryButton;

  @NonNull
  public final VelvarenPrimaryButton primaryButton;

  @NonNull
  public final ImageView footerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView labelView;

  private VRegainCreditDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull VelvarenSecondaryButton secondaryButton,
      @NonNull VelvarenPrimaryButton primaryButton, @NonNull ImageView footerView,
      @NonNull TextView titleView, @NonNull TextView messageView, @NonNull TextView labelView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.secondaryButton = secondaryButton;
    this.primaryButton = primaryButton;
    this.footerView = footerView;
    this.titleView = titleView;
    this.messageView = messageView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VRegainCreditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false, so it gets parent's layout params but is added
    // only when attachToParent asks for it. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.v_regain_credit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VRegainCreditDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The checks run secondary button, primary button, title, message, footer, then label. When
      // several views are absent, this order decides which ID the exception names.
      id = R.id.wg;
      VelvarenSecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.xg;
      VelvarenPrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.yg;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.zg;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.Ag;
      ImageView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // contentLayout and getRoot() return the same ConstraintLayout instance, so changes made
      // through either affect one view.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.Bg;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // Three of these arguments are TextViews, so passing them in the wrong order would compile
      // and silently bind the wrong views.
      return new VRegainCreditDialogBinding((ConstraintLayout) rootView, contentLayout,
          secondaryButton, primaryButton, footerView, titleView, messageView, labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
