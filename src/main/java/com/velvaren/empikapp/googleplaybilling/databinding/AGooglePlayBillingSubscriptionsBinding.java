/*
 * Gives typed access to the views of a screen built on a ConstraintLayout root, centred on a
 * RecyclerView list with a toolbar, header text, progress bar and frame container. The
 * one-argument inflate makes a detached tree. The three-argument one lets a caller supply a
 * parent. Both end in bind, which resolves five children in order and builds the holder. Layout
 * and ids come from the googleplaybilling package's own R class, not the app package's.
 */
package com.velvaren.empikapp.googleplaybilling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.googleplaybilling.R;
import com.velvaren.empikapp.view.common.VelvarenToolbarView;

public final class AGooglePlayBillingSubscriptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView header;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView subscriptionList;

  @NonNull
  public final VelvarenToolbarView toolbar;

  private AGooglePlayBillingSubscriptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView header, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView subscriptionList, @NonNull VelvarenToolbarView toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.progressBar = progressBar;
    this.subscriptionList = subscriptionList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AGooglePlayBillingSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root unattached and without parent layout params. This
    // fits cases where the whole tree is used directly, such as passing getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AGooglePlayBillingSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AGooglePlayBillingSubscriptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.m;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.n;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.o;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.p;
      RecyclerView subscriptionList = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionList == null) {
        break missingId;
      }

      id = R.id.q;
      // VelvarenToolbarView is a custom view type. If the view with this id is some other class,
      // the assignment throws ClassCastException instead of reaching the missing-view branch.
      VelvarenToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which differs from the lookup order
      // above.
      return new AGooglePlayBillingSubscriptionsBinding((ConstraintLayout) rootView, container, header, progressBar, subscriptionList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
