/*
 * Gives typed access to seven children of a layout with a ConstraintLayout root, one of them a
 * Barrier. inflate creates the tree without attaching, adds it to the parent on request, and calls
 * bind. bind casts the root to its container before any child lookup. It then resolves the
 * children in order and throws, naming the first one that is absent.
 */
package com.norlenex.contestvoting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.views.VelvarenDraweeView;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;
import com.norlenex.contestvoting.R;

public final class ItContestProductBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  /**
   * A Barrier is a constraint helper with no drawn content; bind still requires it like any other
   * child.
   */
  public final Barrier barrier;

  public final TextView titleText;

  public final VelvarenDraweeView productImage;

  public final TextView priceText;

  public final VelvarenPrimaryButton primaryButton;

  public final VelvarenSecondaryButton secondaryButton;

  public final ImageView badgeImage;

  private ItContestProductBinding(ConstraintLayout rootView,
      ConstraintLayout container, Barrier barrier, TextView titleText,
      VelvarenDraweeView productImage, TextView priceText,
      VelvarenPrimaryButton primaryButton, VelvarenSecondaryButton secondaryButton,
      ImageView badgeImage) {
    this.rootView = rootView;
    this.container = container;
    this.barrier = barrier;
    this.titleText = titleText;
    this.productImage = productImage;
    this.priceText = priceText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.badgeImage = badgeImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItContestProductBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItContestProductBinding bind(View rootView) {
    // The cast happens before the labelled block. A root of the wrong type therefore fails with
    // ClassCastException before any child is searched.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    // After a break, id still holds the id of the lookup that failed. If the price text is
    // missing, for example, id is R.id.E and the button and badge lookups are skipped.
    missingId: {
      id = R.id.B;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.C;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.D;
      VelvarenDraweeView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.E;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.F;
      VelvarenPrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.G;
      VelvarenSecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.H;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // container and the first argument are the same root view, so both fields point to one
      // object.
      return new ItContestProductBinding((ConstraintLayout) rootView, container, barrier, titleText,
          productImage, priceText, primaryButton, secondaryButton, badgeImage);
    }
    // The missing view's resource name is appended to a fixed prefix and thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
