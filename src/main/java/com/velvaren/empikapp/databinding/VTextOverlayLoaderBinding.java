/*
 * Gives typed access to a progress spinner and a message text placed in a ConstraintLayout root.
 * inflate builds the tree from its layout and delegates to bind. bind resolves the ProgressBar and
 * then the TextView by id, and stores them with the root in a holder whose fields never change.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class VTextOverlayLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final TextView message;

  private VTextOverlayLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar spinner, @NonNull TextView message) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VTextOverlayLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Q2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VTextOverlayLoaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.Sj;
      // findChildViewById hands back its result as the declared type without checking it. If this
      // id belongs to a view that is not a ProgressBar, the assignment throws ClassCastException
      // instead of taking the missing-view branch.
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.Tj;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, because the cast happens only here, after both
      // children are found.
      return new VTextOverlayLoaderBinding((ConstraintLayout) rootView, spinner, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
