/*
 * Wraps one inflated R.layout.v1 row, whose root is a ConstraintLayout, and holds its check box,
 * separator, description and title views in final fields. inflate builds the view tree and passes
 * it to bind. bind looks up each child by ID and either returns a binding with every field filled
 * or throws an exception that names the first ID it could not find.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class ItSubscribedDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout subscribedDeviceLayout;

  @NonNull
  public final TextView titleTextView;

  private ItSubscribedDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull View separatorView, @NonNull TextView descriptionTextView,
      @NonNull ConstraintLayout subscribedDeviceLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.separatorView = separatorView;
    this.descriptionTextView = descriptionTextView;
    this.subscribedDeviceLayout = subscribedDeviceLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItSubscribedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take its layout parameters from
    // parent, while attaching stays a separate addView step that runs only when asked for.
    View root = inflater.inflate(R.layout.v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItSubscribedDeviceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.pj;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.qj;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.rj;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // The root is this layout itself, so no lookup is needed. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException instead of the missing-view
      // exception.
      ConstraintLayout subscribedDeviceLayout = (ConstraintLayout) rootView;

      id = R.id.sj;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ItSubscribedDeviceBinding(subscribedDeviceLayout, checkBox, separatorView,
          descriptionTextView, subscribedDeviceLayout, titleTextView);
    }
    // id still holds the value assigned just before the break, so the message names the first
    // absent child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
