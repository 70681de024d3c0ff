/*
 * Binds a bottom action bar with five required child views under a ConstraintLayout root, which
 * also serves as the public container field. inflate builds the tree, attaches it if asked and
 * calls bind. bind searches the children in a fixed order inside a labelled block, breaking out on
 * the first miss to a single throw that names the missing id, or returns the complete binding.
 */
package com.velvaren.norlenex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.R;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;

public final class VBottomActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VelvarenPrimaryButton actionButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final VelvarenSecondaryButton leadingButton;

  @NonNull
  public final TextView subtitle;

  private VBottomActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull VelvarenPrimaryButton actionButton, @NonNull ConstraintLayout container,
      @NonNull View divider, @NonNull View footerDivider,
      @NonNull VelvarenSecondaryButton leadingButton, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.container = container;
    this.divider = divider;
    this.footerDivider = footerDivider;
    this.leadingButton = leadingButton;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VBottomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation; it must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VBottomActionBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.a;
      VelvarenPrimaryButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.b;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.c;
      VelvarenSecondaryButton leadingButton = ViewBindings.findChildViewById(rootView, id);
      if (leadingButton == null) {
        break missingId;
      }

      id = R.id.d;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root cast sits between the subtitle and footer lookups. A missing action, divider,
      // leading or subtitle view is reported before a wrong root type, while a missing footer
      // divider is reported only if the cast succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.e;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // container is passed for both rootView and container, so getRoot and the container field
      // return the same object.
      return new VBottomActionBinding(container, actionButton, container, divider,
          footerDivider, leadingButton, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
