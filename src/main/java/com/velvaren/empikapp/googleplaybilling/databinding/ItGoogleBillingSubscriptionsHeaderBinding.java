/*
 * Binds a layout with two required text views to typed fields. inflate builds the view tree and
 * passes its root to bind, which looks up both children and wraps them together with the root. The
 * root appears twice, through getRoot and through the public container field, and both hold the
 * same ConstraintLayout. A missing child makes bind throw instead of returning a partial binding.
 */
package com.velvaren.empikapp.googleplaybilling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.googleplaybilling.R;

public final class ItGoogleBillingSubscriptionsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ItGoogleBillingSubscriptionsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItGoogleBillingSubscriptionsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that attachment follows the flag; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItGoogleBillingSubscriptionsHeaderBinding bind(@NonNull View rootView) {
    // This cast runs before either lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any missing child can be reported.
    ConstraintLayout container = (ConstraintLayout) rootView;
    TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.b);
    if (subtitleText == null) {
      int id = R.id.b;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.c);
    if (titleText == null) {
      int id = R.id.c;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new ItGoogleBillingSubscriptionsHeaderBinding((ConstraintLayout) rootView, container,
        subtitleText, titleText);
  }
}
