/*
 * Binds one list row whose root is a SwipeRevealLayout holding a foreground ConstraintLayout, a
 * divider, two icons, a title and a LinearLayout of actions. inflate creates the row and passes it
 * to bind. bind checks the six children by ID and returns a binding only when all of them are
 * present. When a child is missing, it throws with that child's resource name.
 */
package com.velvaren.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.views.swipereveal.SwipeRevealLayout;
import com.velvaren.pdfreader.R;

public final class ItPdfBookmarkListBinding implements ViewBinding {
  /**
   * The root is typed as SwipeRevealLayout, so getRoot gives callers that type without a cast.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final ConstraintLayout foregroundLayout;

  /**
   * Typed as plain View, so a view of any class under this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ImageView secondIcon;

  /**
   * Holds the same object as rootView; bind sets it by casting the root.
   */
  @NonNull
  public final SwipeRevealLayout swipeRevealView;

  private ItPdfBookmarkListBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull ConstraintLayout foregroundLayout, @NonNull View divider,
      @NonNull ImageView iconView, @NonNull TextView titleView,
      @NonNull LinearLayout actionsLayout, @NonNull ImageView secondIcon,
      @NonNull SwipeRevealLayout swipeRevealView) {
    this.rootView = rootView;
    this.foregroundLayout = foregroundLayout;
    this.divider = divider;
    this.iconView = iconView;
    this.titleView = titleView;
    this.actionsLayout = actionsLayout;
    this.secondIcon = secondIcon;
    this.swipeRevealView = swipeRevealView;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItPdfBookmarkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItPdfBookmarkListBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow field order from the foreground layout to the second icon. For example,
    // if only the actions layout is absent, the fifth check breaks with id holding its ID.
    missingId: {
      id = R.id.a;
      ConstraintLayout foregroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (foregroundLayout == null) {
        break missingId;
      }

      id = R.id.b;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.c;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.d;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.e;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.f;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      // Cast only after every child is found, so a root that is not a SwipeRevealLayout throws
      // ClassCastException rather than the missing-view exception.
      SwipeRevealLayout swipeRevealView = (SwipeRevealLayout) rootView;

      return new ItPdfBookmarkListBinding((SwipeRevealLayout) rootView, foregroundLayout, divider,
          iconView, titleView, actionsLayout, secondIcon, swipeRevealView);
    }
    // The numeric ID left in id is turned into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
