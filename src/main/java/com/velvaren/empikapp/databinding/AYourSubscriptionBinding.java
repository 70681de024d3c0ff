/*
 * Binds the subscription screen layout rooted in a ConstraintLayout, holding references to its
 * toolbar, status view, message tile, cancel button, two constraint Groups, three plain separator
 * views and ten text views. inflate creates the view tree and delegates to bind, which is also
 * used directly on an existing tree. bind walks nineteen required ids in a fixed order, stopping
 * at the first that is not found and throwing with its resource name; only when every lookup
 * succeeds does it call the private constructor, which stores each view in a final field.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.ui.account.yoursubscription.view.YourSubscriptionStatusView;
import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import com.velvaren.norlenex.design.views.MessageTile;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;

public final class AYourSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Groups are looked up like any other child, so a missing Group id fails bind just as a missing
   * visible view does.
   */
  @NonNull
  public final Group group;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup; only the presence of
   * the id is checked.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MessageTile messageTile;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final Group secondaryGroup;

  @NonNull
  public final VelvarenSecondaryButton cancelButton;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView amountText;

  /**
   * Filled from the root view, not from an id lookup, so it is always the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final YourSubscriptionStatusView statusView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final VelvarenToolbarView toolbar;

  @NonNull
  public final TextView actionText;

  private AYourSubscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
                                   @NonNull View divider, @NonNull TextView titleText,
                                   @NonNull MessageTile messageTile, @NonNull View separatorTop,
                                   @NonNull View separatorBottom, @NonNull Group secondaryGroup,
                                   @NonNull VelvarenSecondaryButton cancelButton,
                                   @NonNull TextView priceText, @NonNull TextView periodText,
                                   @NonNull TextView dateText, @NonNull TextView statusText,
                                   @NonNull TextView nameText, @NonNull TextView amountText,
                                   @NonNull ConstraintLayout container,
                                   @NonNull YourSubscriptionStatusView statusView,
                                   @NonNull TextView footerText, @NonNull TextView noticeText,
                                   @NonNull VelvarenToolbarView toolbar, @NonNull TextView actionText) {
    // Assignments only; the constructor is private, so bind is the sole way an instance gets built
    // and every field is non-null once it exists.
    this.rootView = rootView;
    this.group = group;
    this.divider = divider;
    this.titleText = titleText;
    this.messageTile = messageTile;
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
    this.secondaryGroup = secondaryGroup;
    this.cancelButton = cancelButton;
    this.priceText = priceText;
    this.periodText = periodText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.nameText = nameText;
    this.amountText = amountText;
    this.container = container;
    this.statusView = statusView;
    this.footerText = footerText;
    this.noticeText = noticeText;
    this.toolbar = toolbar;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AYourSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AYourSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done afterwards with addView, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.Q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AYourSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Any break carries control past the return to the throw below, with id holding the id whose
    // lookup failed.
    missingId: {
      id = R.id.Wk;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.Xk;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.Yk;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Zk;
      MessageTile messageTile = ViewBindings.findChildViewById(rootView, id);
      if (messageTile == null) {
        break missingId;
      }

      id = R.id.al;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.bl;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.cl;
      Group secondaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondaryGroup == null) {
        break missingId;
      }

      id = R.id.dl;
      VelvarenSecondaryButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.el;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.fl;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.gl;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.hl;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.il;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.jl;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // The cast sits after fourteen lookups, so a root of the wrong type throws
      // ClassCastException only once those ids are all found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.kl;
      // If the view with id kl is of another class, the implicit cast in this assignment throws
      // ClassCastException instead of yielding null.
      YourSubscriptionStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.pl;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.rl;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.sl;
      VelvarenToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tl;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Ten arguments share TextView, three share View and two share Group, so an argument placed
      // in the wrong slot still compiles and would bind the wrong view; keep this order in step
      // with the constructor's parameters.
      return new AYourSubscriptionBinding((ConstraintLayout) rootView, group, divider, titleText,
          messageTile, separatorTop, separatorBottom, secondaryGroup, cancelButton, priceText,
          periodText, dateText, statusText, nameText, amountText, container, statusView, footerText,
          noticeText, toolbar, actionText);
    }
    // For example, if every id through dl is found but el is not, id still holds el here and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
