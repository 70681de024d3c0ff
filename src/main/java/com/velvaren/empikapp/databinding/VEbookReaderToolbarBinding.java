/*
 * Binds a view tree whose ConstraintLayout root contains three image views with button and icon
 * roles, one more icon, two nested ConstraintLayouts, a plain divider view and a title text.
 * inflate builds it from a layout resource and hands it to bind. bind resolves the eight children
 * by id in declaration order and fails on the first absent one. The root is exposed twice: through
 * getRoot and through the public container field.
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

public final class VEbookReaderToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView titleText;

  /**
   * The same object as rootView. bind fills it by casting the root, not by an id lookup, so it can
   * never be the missing view.
   */
  @NonNull
  public final ConstraintLayout container;

  private VEbookReaderToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView menuButton,
      @NonNull ConstraintLayout leftLayout, @NonNull ConstraintLayout rightLayout,
      @NonNull ImageView leftIcon, @NonNull View divider, @NonNull ImageView rightIcon,
      @NonNull TextView titleText, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.leftIcon = leftIcon;
    this.divider = divider;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VEbookReaderToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than parent, while layout
    // params still come from parent; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.f2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VEbookReaderToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    missingId: {
      // Example: if backButton and menuButton are found but leftLayout is not, id still holds
      // R.id.Q5 at the break. The message then names that resource, and the later five ids are
      // never searched.
      id = R.id.O5;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.P5;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.Q5;
      ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.R5;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.S5;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.T5;
      // divider is typed as plain View, so a view of any class with this id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.U5;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.V5;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This cast runs only after all eight lookups succeed. A root of another type therefore
      // throws a ClassCastException here, not the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new VEbookReaderToolbarBinding((ConstraintLayout) rootView, backButton, menuButton,
          leftLayout, rightLayout, leftIcon, divider, rightIcon, titleText, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the full package:type/entry name, which is appended to the exception
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
