/*
 * Gives typed access to ten named child views of an inflated layout, plus its ConstraintLayout
 * root. inflate creates the tree from a layout resource, adds it to the parent only when asked,
 * and passes it to bind. bind resolves the children one at a time in a fixed order. It either
 * returns a fully populated binding or throws, naming the first view it could not find. Every
 * field is final and set once, so a binding always refers to the view tree it was built from.
 */
package com.norlenex.contestvoting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.views.VelvarenDraweeView;
import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;
import com.norlenex.contestvoting.R;

public final class AContestProductScreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView productName;

  public final TextView productPrice;

  public final TextView productDescription;

  public final VelvarenDraweeView productImage;

  public final NestedScrollView scrollView;

  public final TextView ratingText;

  public final VelvarenToolbarView toolbar;

  public final VelvarenPrimaryButton primaryButton;

  public final VelvarenSecondaryButton secondaryButton;

  public final ImageView badgeImage;

  private AContestProductScreenBinding(ConstraintLayout rootView,
      TextView productName, TextView productPrice,
      TextView productDescription, VelvarenDraweeView productImage,
      NestedScrollView scrollView, TextView ratingText,
      VelvarenToolbarView toolbar, VelvarenPrimaryButton primaryButton,
      VelvarenSecondaryButton secondaryButton, ImageView badgeImage) {
    this.rootView = rootView;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.scrollView = scrollView;
    this.ratingText = ratingText;
    this.toolbar = toolbar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.badgeImage = badgeImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the returned root therefore has no
   * parent-derived layout parameters.
   */
  public static AContestProductScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AContestProductScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate. The root is inflated detached and added by hand, so
    // bind always receives the layout's own root view.
    View root = inflater.inflate(R.layout.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AContestProductScreenBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it identifies the missing view. If
    // the scroll view lookup fails, for instance, id equals R.id.M and the views after it are
    // never searched.
    missingId: {
      id = R.id.I;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.J;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.K;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.L;
      VelvarenDraweeView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.M;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.N;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.O;
      VelvarenToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.P;
      VelvarenPrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.Q;
      VelvarenSecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.R;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new AContestProductScreenBinding((ConstraintLayout) rootView, productName,
          productPrice, productDescription, productImage, scrollView, ratingText, toolbar,
          primaryButton, secondaryButton, badgeImage);
    }
    // getResourceName turns the numeric id back into its package, type and entry name for the
    // message. If the id has no resource entry, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
