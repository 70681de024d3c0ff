/*
 * Binds one it_subscription_list_panel row: the LinearLayout root, exposed again as
 * itemSubscriptionListRootView, and the subscriptionName TextView found below it. inflate builds
 * the view and calls bind, which throws a NullPointerException naming the ID if subscription_name
 * is missing.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

/**
 * Binds layout it_subscription_list_panel, one subscription of the panel's list.
 */
public final class ItSubscriptionListPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An alias of rootView rather than a separate child, so listeners set here act on the whole row.
   */
  @NonNull
  public final LinearLayout itemSubscriptionListRootView;

  @NonNull
  public final TextView subscriptionName;

  private ItSubscriptionListPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemSubscriptionListRootView, @NonNull TextView subscriptionName) {
    this.rootView = rootView;
    this.itemSubscriptionListRootView = itemSubscriptionListRootView;
    this.subscriptionName = subscriptionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItSubscriptionListPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.it_subscription_list_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItSubscriptionListPanelBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds a single lookup; breaking out of it reaches the shared throw with id
    // still set to the failed ID.
    missingId: {
      id = R.id.subscription_name;
      TextView subscriptionName = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionName == null) {
        break missingId;
      }
      // Reusing rootView needs no lookup; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout itemSubscriptionListRootView = (LinearLayout) rootView;
      return new ItSubscriptionListPanelBinding((LinearLayout) rootView, itemSubscriptionListRootView, subscriptionName);
    }
    // The message is built from the resource name, so it ends in id/subscription_name rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
