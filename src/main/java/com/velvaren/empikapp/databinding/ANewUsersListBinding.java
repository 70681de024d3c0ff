/*
 * Binds a layout with four required child views, plus its root, into final fields. inflate builds
 * the view hierarchy and hands it to bind. bind looks up each child id in order and takes the root
 * itself as the content layout. It then either builds the binding or throws, naming the first
 * missing id.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import com.velvaren.norlenex.design.views.FormEditText;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;

public final class ANewUsersListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VelvarenPrimaryButton primaryButton;

  @NonNull
  public final FormEditText inputField;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final VelvarenToolbarView toolbarView;

  /**
   * Private so that only bind, after its null checks, can create instances; the constructor just
   * stores the references.
   */
  private ANewUsersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull VelvarenPrimaryButton primaryButton, @NonNull FormEditText inputField,
      @NonNull ConstraintLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull VelvarenToolbarView toolbarView) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.inputField = inputField;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ANewUsersListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ANewUsersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params here; attaching happens
    // solely through the addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ANewUsersListBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block, skipping the return and reaching the
    // exception with id still set to the failed lookup.
    missingId: {
      id = R.id.Xa;
      VelvarenPrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.Ya;
      FormEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // Cast instead of looked up, since the child search does not match the root itself; this is
      // the same object as rootView, and a root of another type throws ClassCastException here,
      // after the first two lookups succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.Za;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ab;
      VelvarenToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      return new ANewUsersListBinding((ConstraintLayout) rootView, primaryButton, inputField,
          contentLayout, progressBar, toolbarView);
    }
    // For example, if the progress bar is absent, id still equals R.id.Za, and its resource name
    // in package:type/entry form completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
