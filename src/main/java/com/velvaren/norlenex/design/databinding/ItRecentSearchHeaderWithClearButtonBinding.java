/*
 * Binds a header row with three required children, two text views and a plain divider view, under
 * a ConstraintLayout root. inflate builds the tree, attaches it on request and hands the root to
 * bind. bind looks the children up in order and either returns a binding with all three or throws
 * naming the first missing id.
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

public final class ItRecentSearchHeaderWithClearButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clearRecentSearchButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView header;

  private ItRecentSearchHeaderWithClearButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clearRecentSearchButton, @NonNull View divider,
      @NonNull TextView header) {
    this.rootView = rootView;
    this.clearRecentSearchButton = clearRecentSearchButton;
    this.divider = divider;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItRecentSearchHeaderWithClearButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; it must be non-null when attachToParent is
    // true, since addView is then called on it.
    View root = inflater.inflate(R.layout.g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItRecentSearchHeaderWithClearButtonBinding bind(@NonNull View rootView) {
    // Each step stores its id here before the lookup, so the break path reports exactly which one
    // failed. For example, a missing header is reported after the button and divider were found.
    int id;
    missingId: {
      id = R.id.j0;
      TextView clearRecentSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (clearRecentSearchButton == null) {
        break missingId;
      }

      id = R.id.k0;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.l0;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new ItRecentSearchHeaderWithClearButtonBinding((ConstraintLayout) rootView,
          clearRecentSearchButton, divider, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
