/*
 * Binds R.layout.w, a ConstraintLayout root with two TextViews and two ImageViews, to typed
 * fields, with buttonContainer being the root itself. inflate builds the tree and passes the root
 * to bind. bind searches four ids in a fixed order and throws a NullPointerException naming the
 * first id that has no view.
 */
package com.velvaren.norlenex.design.databinding;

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

import com.velvaren.norlenex.design.R;

public final class VVelvarenSecondaryButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ImageView trailingIcon;

  private VVelvarenSecondaryButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonContainer, @NonNull ImageView leadingIcon,
      @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull ImageView trailingIcon) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.leadingIcon = leadingIcon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.trailingIcon = trailingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VVelvarenSecondaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's own root instead of parent, which bind needs; addView attaches it
    // only on request.
    View root = inflater.inflate(R.layout.w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VVelvarenSecondaryButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each search, a break leaves it holding the failing id. For example,
    // with R.id.z found and R.id.A absent, the message names R.id.A, and R.id.B and R.id.C are
    // never searched.
    missingId: {
      id = R.id.z;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.A;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.B;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      // Cast after three lookups succeed, so a wrong root type shows up as ClassCastException only
      // when R.id.z, R.id.A and R.id.B all exist.
      ConstraintLayout buttonContainer = (ConstraintLayout) rootView;

      id = R.id.C;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new VVelvarenSecondaryButtonBinding((ConstraintLayout) rootView, buttonContainer,
          leadingIcon, primaryText, secondaryText, trailingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
