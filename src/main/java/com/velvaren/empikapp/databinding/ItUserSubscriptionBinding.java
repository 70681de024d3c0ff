/*
 * Wraps one inflated R.layout.D1 item whose LinearLayout root holds an image and a text view.
 * inflate creates the tree and passes it to bind. bind looks up both children in order and either
 * returns the binding or throws an exception that names the first absent ID.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class ItUserSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView myBooksImageView;

  @NonNull
  public final TextView myBooksTextView;

  private ItUserSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView myBooksImageView, @NonNull TextView myBooksTextView) {
    this.rootView = rootView;
    this.myBooksImageView = myBooksImageView;
    this.myBooksTextView = myBooksTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItUserSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent; attaching happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.D1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItUserSubscriptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // R.id.Dk is checked before R.id.Ek, so it is the one reported when both are absent.
      id = R.id.Dk;
      ImageView myBooksImageView = ViewBindings.findChildViewById(rootView, id);
      if (myBooksImageView == null) {
        break missingId;
      }

      // The same ID is used for the text view in ItUserSubscriptionEmptyBinding, so code that
      // reads it by ID works on either layout.
      id = R.id.Ek;
      TextView myBooksTextView = ViewBindings.findChildViewById(rootView, id);
      if (myBooksTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItUserSubscriptionBinding((LinearLayout) rootView, myBooksImageView,
          myBooksTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
