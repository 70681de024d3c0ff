/*
 * Binds four child views of a layout and keeps its ConstraintLayout root. Only the three-argument
 * inflate exists, so callers must supply the parent and the attachment choice. It inflates the
 * tree detached, attaches it when asked, and delegates to bind. bind resolves each child by id or
 * throws, naming the first one missing.
 */
package com.norlenex.contestvoting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlenex.contestvoting.R;

public final class ItContestCategoriesHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final ImageView iconImage;

  public final TextView subtitleText;

  public final TextView countText;

  public final ConstraintLayout container;

  private ItContestCategoriesHeaderBinding(ConstraintLayout rootView,
      TextView titleText, ImageView iconImage, TextView subtitleText,
      TextView countText, ConstraintLayout container) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.container = container;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a parent even when not attaching lets the root's layout parameters be resolved against
   * it.
   */
  public static ItContestCategoriesHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItContestCategoriesHeaderBinding bind(View rootView) {
    int id;
    // The title, icon, subtitle and count views are looked up in that order. When one is null the
    // block breaks with id set to that view's id, for example R.id.d for the subtitle.
    missingId: {
      id = R.id.b;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.c;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.d;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.e;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // container and the root are the same object, cast twice, so both fields refer to one view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ItContestCategoriesHeaderBinding((ConstraintLayout) rootView, titleText, iconImage,
          subtitleText, countText, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
