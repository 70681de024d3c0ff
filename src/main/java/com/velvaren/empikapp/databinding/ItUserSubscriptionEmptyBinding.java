/*
 * Wraps one inflated R.layout.E1 item whose ConstraintLayout root holds a single text view. bind
 * looks up that view and throws an exception naming its ID if it is absent.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class ItUserSubscriptionEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView myBooksTextView;

  private ItUserSubscriptionEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView myBooksTextView) {
    this.rootView = rootView;
    this.myBooksTextView = myBooksTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItUserSubscriptionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters, and the root is attached only on request.
    View root = inflater.inflate(R.layout.E1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItUserSubscriptionEmptyBinding bind(@NonNull View rootView) {
    // This is R.id.Ek, the same ID that ItUserSubscriptionBinding uses for its text view. Because
    // only one child is required, a plain null check replaces the labeled block.
    int id = R.id.Ek;
    TextView myBooksTextView = ViewBindings.findChildViewById(rootView, id);
    if (myBooksTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ItUserSubscriptionEmptyBinding((ConstraintLayout) rootView, myBooksTextView);
  }
}
