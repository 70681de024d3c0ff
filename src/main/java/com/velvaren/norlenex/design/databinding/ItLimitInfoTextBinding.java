/*
 * Binds a layout with one required text view under a ConstraintLayout root. inflate builds it,
 * optionally adds it to parent and then calls bind, which finds the child and wraps it together
 * with the root.
 */
package com.velvaren.norlenex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.R;

public final class ItLimitInfoTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemInfoText;

  private ItLimitInfoTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemInfoText) {
    this.rootView = rootView;
    this.itemInfoText = itemInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItLimitInfoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; with attachToParent true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItLimitInfoTextBinding bind(@NonNull View rootView) {
    // A missing child throws with the resource name of the id. The root is cast to
    // ConstraintLayout only after the lookup succeeds.
    TextView itemInfoText = ViewBindings.findChildViewById(rootView, R.id.c0);
    if (itemInfoText == null) {
      int id = R.id.c0;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new ItLimitInfoTextBinding((ConstraintLayout) rootView, itemInfoText);
  }
}
