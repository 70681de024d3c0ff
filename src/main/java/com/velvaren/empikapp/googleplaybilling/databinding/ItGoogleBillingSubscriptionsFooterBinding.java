/*
 * Wraps a layout whose only bound view is its ConstraintLayout root, so there are no child lookups
 * and no missing-view error.
 */
package com.velvaren.empikapp.googleplaybilling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvaren.empikapp.googleplaybilling.R;

public final class ItGoogleBillingSubscriptionsFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItGoogleBillingSubscriptionsFooterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItGoogleBillingSubscriptionsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItGoogleBillingSubscriptionsFooterBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this null test and the cast below. The cast
    // throws ClassCastException if the root is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItGoogleBillingSubscriptionsFooterBinding((ConstraintLayout) rootView);
  }
}
