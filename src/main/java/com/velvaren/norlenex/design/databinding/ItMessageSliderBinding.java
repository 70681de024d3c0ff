/*
 * Binds a ConstraintLayout-rooted layout holding one MessageTile. inflate builds the tree and
 * optionally attaches it, and bind finds the tile, failing fast if it is absent, before pairing it
 * with the root.
 */
package com.velvaren.norlenex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.R;
import com.velvaren.norlenex.design.views.MessageTile;

public final class ItMessageSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MessageTile screenSliderBlurb;

  private ItMessageSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageTile screenSliderBlurb) {
    this.rootView = rootView;
    this.screenSliderBlurb = screenSliderBlurb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItMessageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout parameters from it;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItMessageSliderBinding bind(@NonNull View rootView) {
    // The lookup comes before the cast, so a missing tile is reported even when the root is not a
    // ConstraintLayout.
    MessageTile screenSliderBlurb = ViewBindings.findChildViewById(rootView, R.id.d0);
    if (screenSliderBlurb == null) {
      int id = R.id.d0;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new ItMessageSliderBinding((ConstraintLayout) rootView, screenSliderBlurb);
  }
}
