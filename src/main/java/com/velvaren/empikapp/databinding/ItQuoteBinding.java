/*
 * Binds the quote, icon and author views of the it_quote layout, whose root is a LinearLayout.
 * inflate builds the tree and hands the root to bind. bind finds the three children in that order,
 * stops at the first absent one and throws a NullPointerException naming it, or else returns an
 * instance whose fields never change.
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

public final class ItQuoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView quote;

  /**
   * author and quote are both TextView and taken by position, so bind must pass them in this order
   * to keep them apart.
   */
  private ItQuoteBinding(@NonNull LinearLayout rootView, @NonNull TextView author,
      @NonNull ImageView icon, @NonNull TextView quote) {
    this.rootView = rootView;
    this.author = author;
    this.icon = icon;
    this.quote = quote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItQuoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.it_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItQuoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ef;
      TextView quote = ViewBindings.findChildViewById(rootView, id);
      if (quote == null) {
        break missingId;
      }

      id = R.id.ff;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.gf;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a LinearLayout.
      return new ItQuoteBinding((LinearLayout) rootView, author, icon, quote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
