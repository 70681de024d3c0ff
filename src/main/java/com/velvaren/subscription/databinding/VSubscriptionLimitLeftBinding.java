/*
 * Binds the layout R.layout.b, which shows a title, a value, a TextBadgeView and a divider inside
 * a root ConstraintLayout that is also exposed as containerLayout. inflate passes the inflated
 * view to bind. bind casts the root first, then looks up four children by ID, throwing a
 * NullPointerException that names the first ID not found.
 */
package com.velvaren.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.views.TextBadgeView;
import com.velvaren.subscription.R;

public final class VSubscriptionLimitLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextBadgeView badgeView;

  /**
   * Assigned the root in bind, so it is the same object getRoot returns, not a separate child.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Argument order here differs from the lookup order in bind. titleText and valueText share a
   * type, so swapping them would compile but bind the wrong views.
   */
  private VSubscriptionLimitLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextBadgeView badgeView, @NonNull ConstraintLayout containerLayout,
      @NonNull View divider, @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.containerLayout = containerLayout;
    this.divider = divider;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it after
   * inflation with attachToRoot false.
   */
  @NonNull
  public static VSubscriptionLimitLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VSubscriptionLimitLeftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup. A root of the wrong type throws a ClassCastException
      // even when children are also missing, so the missing-ID message is never reached.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // Lookups run R.id.k through R.id.n in order. If several are missing, only the earliest one
      // is reported.
      id = R.id.k;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.l;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.m;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.n;
      // The declared TextBadgeView type drives the cast of whatever view carries this ID.
      TextBadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      return new VSubscriptionLimitLeftBinding((ConstraintLayout) rootView, badgeView, containerLayout,
          divider, titleText, valueText);
    }
    // Reached only through a break. The failed ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
