/*
 * Resolves seventeen child views of a layout whose root is a ScrollView and holds them as final
 * fields. inflate creates the tree detached, adds it to the parent when requested, and passes it
 * to bind. bind searches the children in a fixed order and stops at the first absent one with a
 * NullPointerException that names it. On success it casts the root and returns a binding in which
 * rootView and rootScrollView are the same view.
 */
package com.norlenex.contestvoting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlenex.contestvoting.R;

public final class VContestDetailsBottomSheetBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns a ScrollView and not a plain View.
   */
  private final ScrollView rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView leadingIcon;

  public final TextView labelOne;

  public final TextView valueOne;

  public final ImageView iconOne;

  public final TextView labelTwo;

  public final ImageView iconTwo;

  public final TextView labelThree;

  public final ImageView iconThree;

  public final TextView labelFour;

  public final ImageView iconFour;

  public final TextView labelFive;

  public final TextView labelSix;

  public final TextView labelSeven;

  public final ImageView iconFive;

  public final TextView valueFive;

  /**
   * Holds the same object as rootView and exposes the scrolling root publicly.
   */
  public final ScrollView rootScrollView;

  private VContestDetailsBottomSheetBinding(ScrollView rootView,
      TextView titleText, TextView subtitleText, ImageView leadingIcon,
      TextView labelOne, TextView valueOne, ImageView iconOne,
      TextView labelTwo, ImageView iconTwo, TextView labelThree,
      ImageView iconThree, TextView labelFour, ImageView iconFour,
      TextView labelFive, TextView labelSix, TextView labelSeven,
      ImageView iconFive, TextView valueFive,
      ScrollView rootScrollView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leadingIcon = leadingIcon;
    this.labelOne = labelOne;
    this.valueOne = valueOne;
    this.iconOne = iconOne;
    this.labelTwo = labelTwo;
    this.iconTwo = iconTwo;
    this.labelThree = labelThree;
    this.iconThree = iconThree;
    this.labelFour = labelFour;
    this.iconFour = iconFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.iconFive = iconFive;
    this.valueFive = valueFive;
    this.rootScrollView = rootScrollView;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static VContestDetailsBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VContestDetailsBottomSheetBinding bind(View rootView) {
    int id;
    // Lookups run from R.id.k through R.id.A, and each stores its id first. A break therefore
    // leaves id naming the failure, for example R.id.v if iconFour is absent, and every later
    // lookup is skipped.
    missingId: {
      id = R.id.k;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.l;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.m;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.n;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.o;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = R.id.p;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.q;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.r;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.s;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.t;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.u;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.v;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.w;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.x;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.y;
      TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = R.id.z;
      ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.A;
      TextView valueFive = ViewBindings.findChildViewById(rootView, id);
      if (valueFive == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a ScrollView
      // throws ClassCastException here, not the missing-view exception.
      ScrollView rootScrollView = (ScrollView) rootView;

      // The argument order must match the constructor's parameter order exactly. Many neighbouring
      // parameters share a type, so a swap would compile but bind the wrong view.
      return new VContestDetailsBottomSheetBinding((ScrollView) rootView, titleText, subtitleText,
          leadingIcon, labelOne, valueOne, iconOne, labelTwo, iconTwo, labelThree, iconThree,
          labelFour, iconFour, labelFive, labelSix, labelSeven, iconFive, valueFive, rootScrollView);
    }
    // Reached only through a break, so id is always the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
