/*
 * Binds the views of the it_mark_element layout, whose root is a SwipeRevealLayout. inflate builds
 * the tree and hands its root to bind. bind looks up eight children by id in a fixed order and
 * jumps to the error path at the first absent one; otherwise it fills every field through the
 * private constructor. An instance therefore never holds a null reference, and its fields are
 * final.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.norlenex.design.views.swipereveal.SwipeRevealLayout;

public final class ItMarkElementBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView menuIcon;

  /**
   * Identical to the root from getRoot; bind gets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final SwipeRevealLayout swipeView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitle;

  /**
   * Arguments are matched by position. icon, menuIcon and thumbnail share a type, as do title and
   * subtitle, so a swap in bind would compile and bind the wrong views.
   */
  private ItMarkElementBinding(@NonNull SwipeRevealLayout rootView, @NonNull LinearLayout actions,
      @NonNull ConstraintLayout content, @NonNull ImageView icon, @NonNull ImageView menuIcon,
      @NonNull SwipeRevealLayout swipeView, @NonNull ImageView thumbnail, @NonNull TextView title,
      @NonNull View divider, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.actions = actions;
    this.content = content;
    this.icon = icon;
    this.menuIcon = menuIcon;
    this.swipeView = swipeView;
    this.thumbnail = thumbnail;
    this.title = title;
    this.divider = divider;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItMarkElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent. An
    // attachToParent of true then requires a non-null parent.
    View root = inflater.inflate(R.layout.it_mark_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItMarkElementBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id set to that lookup. When several views are
    // missing, only the earliest in this sequence is reported.
    missingId: {
      id = R.id.m8;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.W9;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.X9;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.Y9;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.Z9;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.aa;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.ba;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.ca;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      // This cast, like the one for rootView, throws ClassCastException if the layout root is not
      // a SwipeRevealLayout.
      SwipeRevealLayout swipeView = (SwipeRevealLayout) rootView;

      return new ItMarkElementBinding((SwipeRevealLayout) rootView, actions, content, icon,
          menuIcon, swipeView, thumbnail, title, divider, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
