/*
 * Binds one item view that holds two option groups under a ConstraintLayout root. Each group is a
 * ConstraintLayout with its own title, price and RadioButton, and only the first has a period
 * text. A heading, a divider, a separator and a subscribe button sit alongside them. bind resolves
 * thirteen children in a fixed order and returns a holder only if every one is present. Otherwise
 * it throws with the id of the first one absent.
 */
package com.velvaren.empikapp.googleplaybilling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.googleplaybilling.R;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;

public final class ItGoogleBillingSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VelvarenPrimaryButton subscribeButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout firstOption;

  @NonNull
  public final TextView firstPeriod;

  @NonNull
  public final TextView firstPrice;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final ConstraintLayout secondOption;

  /**
   * The second option has a title, price and radio but no period field; only the first option's
   * period is bound.
   */
  @NonNull
  public final TextView secondPrice;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  private ItGoogleBillingSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull VelvarenPrimaryButton subscribeButton, @NonNull View divider,
      @NonNull ConstraintLayout firstOption, @NonNull TextView firstPeriod,
      @NonNull TextView firstPrice, @NonNull TextView firstTitle,
      @NonNull RadioButton firstRadio, @NonNull ConstraintLayout secondOption,
      @NonNull TextView secondPrice, @NonNull RadioButton secondRadio,
      @NonNull TextView secondTitle, @NonNull View separator, @NonNull TextView title) {
    this.rootView = rootView;
    this.subscribeButton = subscribeButton;
    this.divider = divider;
    this.firstOption = firstOption;
    this.firstPeriod = firstPeriod;
    this.firstPrice = firstPrice;
    this.firstTitle = firstTitle;
    this.firstRadio = firstRadio;
    this.secondOption = secondOption;
    this.secondPrice = secondPrice;
    this.secondRadio = secondRadio;
    this.secondTitle = secondTitle;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItGoogleBillingSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false gives the item its parent's layout params and
    // leaves attachment to the caller. If the item is used in a RecyclerView, attachToParent must
    // be false, because RecyclerView adds item views itself.
    View root = inflater.inflate(R.layout.d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItGoogleBillingSubscriptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.d;
      // Lookup order differs from both field and constructor order. It starts with the divider and
      // ends with the separator. With several views absent, the earliest here is the one named, so
      // a missing divider is reported before a missing title.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.e;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.f;
      // firstOption is a nested ConstraintLayout found by id. The root, by contrast, is cast
      // directly and never looked up.
      ConstraintLayout firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.g;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.h;
      TextView firstPrice = ViewBindings.findChildViewById(rootView, id);
      if (firstPrice == null) {
        break missingId;
      }

      id = R.id.i;
      TextView firstPeriod = ViewBindings.findChildViewById(rootView, id);
      if (firstPeriod == null) {
        break missingId;
      }

      id = R.id.j;
      ConstraintLayout secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = R.id.k;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.l;
      TextView secondPrice = ViewBindings.findChildViewById(rootView, id);
      if (secondPrice == null) {
        break missingId;
      }

      id = R.id.r;
      VelvarenPrimaryButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.s;
      // The RadioButtons are looked up after the subscribe button, so a layout missing both the
      // button and a radio reports the button's id.
      RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.w;
      RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = R.id.F;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The fourteen arguments include six TextViews, two RadioButtons and two plain Views, and
      // same-typed ones can be swapped without a compile error. Any change to the constructor must
      // keep this call matched position by position.
      return new ItGoogleBillingSubscriptionBinding((ConstraintLayout) rootView, subscribeButton,
          divider, firstOption, firstPeriod, firstPrice, firstTitle, firstRadio, secondOption,
          secondPrice, secondRadio, secondTitle, separator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
