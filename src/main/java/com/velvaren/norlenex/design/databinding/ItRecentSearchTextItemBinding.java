/*
 * Binds a recent-search row with four required children, two image views, a divider view and a
 * text view, under a ConstraintLayout root. inflate creates the view tree and passes the root to
 * bind. bind finds the children in a fixed order, breaking out of a labelled block on the first
 * miss so that one throw site can report it.
 */
package com.velvaren.norlenex.design.databinding;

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

import com.velvaren.norlenex.design.R;

public final class ItRecentSearchTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView magnifier;

  @NonNull
  public final TextView text;

  private ItRecentSearchTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull View divider,
      @NonNull ImageView magnifier, @NonNull TextView text) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.divider = divider;
    this.magnifier = magnifier;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItRecentSearchTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached so that attachment follows the flag; parent must be non-null
    // when the flag is true.
    View root = inflater.inflate(R.layout.h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItRecentSearchTextItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before every lookup, so on a miss it holds the failing id. If both
      // deleteIcon and text are absent, only deleteIcon's id is reported.
      id = R.id.m0;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.n0;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.o0;
      ImageView magnifier = ViewBindings.findChildViewById(rootView, id);
      if (magnifier == null) {
        break missingId;
      }

      id = R.id.p0;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only when all four views exist.
      return new ItRecentSearchTextItemBinding((ConstraintLayout) rootView, deleteIcon,
          divider, magnifier, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
