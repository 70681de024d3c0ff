/*
 * Collects the texts, icons, divider and root container of a status row into one holder. inflate
 * produces the tree and hands the root to bind. bind looks up five children by id in a fixed order
 * and takes the container from the root itself. The first child not found ends the lookups and
 * names its id in a NullPointerException, so a partly filled holder is never returned.
 */
package com.velvaren.empikapp.databinding;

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

import com.velvaren.empikapp.R;

public final class VYourSubscriptionStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private VYourSubscriptionStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull ConstraintLayout container, @NonNull View divider,
      @NonNull ImageView statusIcon, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.container = container;
    this.divider = divider;
    this.statusIcon = statusIcon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VYourSubscriptionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.R2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VYourSubscriptionStatusBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run title, status icon, divider, arrow icon, subtitle. When several children are
      // absent, only the earliest in this order is reported. For example, with both the divider
      // and the subtitle gone, the message names the divider's id.
      id = R.id.ll;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ml;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.nl;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ol;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // container is the root cast to ConstraintLayout, not a child lookup, so it can never
      // trigger the missing-view branch. It is the same object that getRoot returns.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ql;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The constructor takes its arguments in a different order from the lookups. Swapping the
      // two TextViews or the two ImageViews would still compile but bind the wrong views.
      return new VYourSubscriptionStatusBinding((ConstraintLayout) rootView, arrowIcon, container,
          divider, statusIcon, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
