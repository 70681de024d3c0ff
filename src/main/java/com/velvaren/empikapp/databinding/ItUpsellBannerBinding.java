/*
 * Wraps one inflated R.layout.B1 banner whose ConstraintLayout root holds a button and three text
 * views: message, paragraph and title. inflate creates the tree and hands it to bind. bind
 * resolves the four children in a fixed order and either returns a binding with all of them or
 * throws an exception that names the first one missing.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class ItUpsellBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView paragraphTextView;

  @NonNull
  public final TextView titleTextView;

  private ItUpsellBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView messageTextView, @NonNull TextView paragraphTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.messageTextView = messageTextView;
    this.paragraphTextView = paragraphTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItUpsellBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters during inflation; the root is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.B1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItUpsellBannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Lookup order is R.id.rk, sk, tk, uk, so if several are missing, the message always names
      // the earliest one.
      id = R.id.rk;
      // Declared as Button, so the element with this ID must be a Button or a subclass, or the
      // assignment throws ClassCastException.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.sk;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.tk;
      TextView paragraphTextView = ViewBindings.findChildViewById(rootView, id);
      if (paragraphTextView == null) {
        break missingId;
      }

      id = R.id.uk;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so any other root type throws
      // ClassCastException here.
      return new ItUpsellBannerBinding((ConstraintLayout) rootView, button, messageTextView,
          paragraphTextView, titleTextView);
    }
    // id keeps the ID whose lookup returned null, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
