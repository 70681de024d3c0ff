/*
 * Wraps one inflated R.layout.w1 item with a ConstraintLayout root and holds fifteen child views
 * plus the root in final fields. The children are text views, image views, a background view, a
 * content LinearLayout and three Group helpers. inflate creates the tree and hands it to bind.
 * bind resolves each child by ID in a fixed order and builds the binding only when all of them
 * exist. Otherwise it throws a NullPointerException that names the missing ID, so a caller never
 * receives a binding with a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class ItSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView bottomTextView;

  /**
   * Group is a ConstraintLayout helper that applies visibility and similar properties to the views
   * it references. It is not a container, and the same holds for trialGroup and valueGroup.
   */
  @NonNull
  public final Group discountGroup;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView logoImageView;

  /**
   * Declared as ImageView, so the layout element with ID R.id.zj must be an ImageView or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView separatorView;

  @NonNull
  public final Group trialGroup;

  @NonNull
  public final TextView trialTextView;

  @NonNull
  public final TextView upToTextView;

  @NonNull
  public final Group valueGroup;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageView valueImageView;

  /**
   * The same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout subscriptionLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView valueTextView;

  /**
   * bind must pass arguments in exactly this order. Many parameters share a type (six TextViews,
   * four ImageViews, three Groups), so swapping two of them still compiles but wires the wrong
   * views to the fields.
   */
  private ItSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView bottomTextView,
      @NonNull Group discountGroup, @NonNull ImageView iconImageView,
      @NonNull TextView descriptionTextView, @NonNull ImageView logoImageView,
      @NonNull ImageView separatorView, @NonNull Group trialGroup, @NonNull TextView trialTextView,
      @NonNull TextView upToTextView, @NonNull Group valueGroup, @NonNull View backgroundView,
      @NonNull ImageView valueImageView, @NonNull ConstraintLayout subscriptionLayout,
      @NonNull TextView titleTextView, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.bottomTextView = bottomTextView;
    this.discountGroup = discountGroup;
    this.iconImageView = iconImageView;
    this.descriptionTextView = descriptionTextView;
    this.logoImageView = logoImageView;
    this.separatorView = separatorView;
    this.trialGroup = trialGroup;
    this.trialTextView = trialTextView;
    this.upToTextView = upToTextView;
    this.valueGroup = valueGroup;
    this.backgroundView = backgroundView;
    this.valueImageView = valueImageView;
    this.subscriptionLayout = subscriptionLayout;
    this.titleTextView = titleTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, and the root is added to it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.w1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItSubscriptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Lookups run from R.id.tj through R.id.Hj, and only the earliest absent child is reported.
      // For example, if both R.id.vj and R.id.Gj are missing, the loop breaks at vj and never
      // reaches Gj.
      id = R.id.tj;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.uj;
      TextView bottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextView == null) {
        break missingId;
      }

      id = R.id.vj;
      Group discountGroup = ViewBindings.findChildViewById(rootView, id);
      if (discountGroup == null) {
        break missingId;
      }

      id = R.id.wj;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.xj;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.yj;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.zj;
      ImageView separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.Aj;
      Group trialGroup = ViewBindings.findChildViewById(rootView, id);
      if (trialGroup == null) {
        break missingId;
      }

      id = R.id.Bj;
      TextView trialTextView = ViewBindings.findChildViewById(rootView, id);
      if (trialTextView == null) {
        break missingId;
      }

      id = R.id.Cj;
      TextView upToTextView = ViewBindings.findChildViewById(rootView, id);
      if (upToTextView == null) {
        break missingId;
      }

      id = R.id.Dj;
      Group valueGroup = ViewBindings.findChildViewById(rootView, id);
      if (valueGroup == null) {
        break missingId;
      }

      id = R.id.Ej;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.Fj;
      ImageView valueImageView = ViewBindings.findChildViewById(rootView, id);
      if (valueImageView == null) {
        break missingId;
      }

      // No lookup is needed here because the root is the layout. A root of another type throws
      // ClassCastException at this cast.
      ConstraintLayout subscriptionLayout = (ConstraintLayout) rootView;

      id = R.id.Gj;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.Hj;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // subscriptionLayout appears twice, first as the root and later as the field of the same
      // name.
      return new ItSubscriptionBinding(subscriptionLayout, contentLayout, bottomTextView,
          discountGroup, iconImageView, descriptionTextView, logoImageView, separatorView,
          trialGroup, trialTextView, upToTextView, valueGroup, backgroundView, valueImageView,
          subscriptionLayout, titleTextView, valueTextView);
    }
    // Uses the last ID stored before the break to build a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
