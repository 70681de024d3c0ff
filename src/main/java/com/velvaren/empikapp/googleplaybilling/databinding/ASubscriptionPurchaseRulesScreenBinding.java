/*
 * Gives typed access to the eight views of a scrolling screen built on a ScrollView root, among
 * them two expandable text blocks, several labels, a toolbar and a primary button. inflate creates
 * the tree, and bind resolves every child by id in a fixed order, stopping at the first one not
 * found. The holder is built only when all eight are present. getRoot returns the ScrollView,
 * which is the view a caller places on screen.
 */
package com.velvaren.empikapp.googleplaybilling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.googleplaybilling.R;
import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import com.velvaren.norlenex.design.views.ExpandableText;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;

public final class ASubscriptionPurchaseRulesScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final VelvarenPrimaryButton button;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView periodLabel;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final ExpandableText secondText;

  @NonNull
  public final ExpandableText firstText;

  @NonNull
  public final VelvarenToolbarView toolbar;

  private ASubscriptionPurchaseRulesScreenBinding(@NonNull ScrollView rootView,
      @NonNull VelvarenPrimaryButton button, @NonNull TextView footerLabel, @NonNull TextView header,
      @NonNull TextView periodLabel, @NonNull TextView priceLabel, @NonNull ExpandableText secondText,
      @NonNull ExpandableText firstText, @NonNull VelvarenToolbarView toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.footerLabel = footerLabel;
    this.header = header;
    this.periodLabel = periodLabel;
    this.priceLabel = priceLabel;
    this.secondText = secondText;
    this.firstText = firstText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Typed as ScrollView, so callers can scroll the screen without casting.
    return rootView;
  }

  @NonNull
  public static ASubscriptionPurchaseRulesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ASubscriptionPurchaseRulesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's outermost view must be a ScrollView, because bind casts the root to that type
    // after its lookups.
    View root = inflater.inflate(R.layout.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ASubscriptionPurchaseRulesScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.x;
      // ExpandableText is a custom view type. If the view carrying this id is some other class,
      // the assignment fails with ClassCastException rather than reporting a missing view.
      ExpandableText firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.y;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.z;
      ExpandableText secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.A;
      VelvarenPrimaryButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Order decides which id is reported. If both priceLabel and footerLabel are absent, the
      // message names priceLabel's id, since it is looked up first.
      id = R.id.B;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.C;
      TextView periodLabel = ViewBindings.findChildViewById(rootView, id);
      if (periodLabel == null) {
        break missingId;
      }

      id = R.id.D;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = R.id.E;
      VelvarenToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order, and secondText is passed
      // before firstText. The four TextViews also share a type, so a misordered pair would still
      // compile and mix up the labels.
      return new ASubscriptionPurchaseRulesScreenBinding((ScrollView) rootView, button,
          footerLabel, header, periodLabel, priceLabel, secondText, firstText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
