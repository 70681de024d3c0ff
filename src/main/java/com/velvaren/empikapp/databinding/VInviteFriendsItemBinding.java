/*
 * Binds a view tree with a ConstraintLayout root containing two image views, a text view and a
 * plain divider view. inflate builds it from a layout resource and passes it to bind. bind looks
 * up the children in the order avatar, icon, nameText, divider. It assigns the root to container
 * between the second and third lookup, and throws, naming the first missing id.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class VInviteFriendsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView icon;

  /**
   * The same instance as rootView, set by a cast in bind rather than an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View divider;

  private VInviteFriendsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView icon, @NonNull ConstraintLayout container, @NonNull TextView nameText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icon = icon;
    this.container = container;
    this.nameText = nameText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VInviteFriendsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root, not parent; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.r2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VInviteFriendsItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    missingId: {
      id = R.id.D6;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.E6;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast runs only once avatar and icon are found. A wrong root type therefore surfaces as
      // a ClassCastException here, unless one of those two is already missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.F6;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.G6;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // avatar and icon are both ImageView, so swapping them in this call would compile but bind
      // each field to the other view.
      return new VInviteFriendsItemBinding((ConstraintLayout) rootView, avatar, icon, container,
          nameText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
