/*
 * Binds a small view tree with a ConstraintLayout root holding an icon, a label and two plain
 * views stored as divider and overlay. inflate builds it from a layout resource and passes it to
 * bind. bind resolves the four children by id, reuses the root as container and throws, naming the
 * first missing id.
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

public final class VFilterBarButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as plain View, so any view class with the matching id is accepted; the same holds for
   * overlay.
   */
  @NonNull
  public final View divider;

  /**
   * The same instance as rootView, filled in bind by a cast rather than an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView label;

  @NonNull
  public final View overlay;

  private VFilterBarButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull View divider, @NonNull ConstraintLayout container, @NonNull TextView label,
      @NonNull View overlay) {
    this.rootView = rootView;
    this.icon = icon;
    this.divider = divider;
    this.container = container;
    this.label = label;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VFilterBarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the new root rather than parent; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.j2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VFilterBarButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    missingId: {
      id = R.id.Z5;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.a6;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This cast runs after icon and divider are found but before label and overlay are searched.
      // A root of another type therefore throws a ClassCastException here, even if a later view is
      // also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.b6;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.c6;
      // Example: if icon, divider and label are found but overlay is not, id holds R.id.c6 at the
      // break and the message names it.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      return new VFilterBarButtonBinding((ConstraintLayout) rootView, icon, divider, container,
          label, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
