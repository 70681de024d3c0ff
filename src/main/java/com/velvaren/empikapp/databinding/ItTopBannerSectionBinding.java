/*
 * Wraps one inflated R.layout.y1 section whose ConstraintLayout root holds a single
 * RecyclerSlider. inflate builds the tree and passes it to bind, which looks up the slider and
 * throws an exception naming its ID if the slider is absent.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.norlenex.design.views.messageslider.RecyclerSlider;

public final class ItTopBannerSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerSlider topBannerSlider;

  private ItTopBannerSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerSlider topBannerSlider) {
    this.rootView = rootView;
    this.topBannerSlider = topBannerSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItTopBannerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent; the root joins parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.y1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItTopBannerSectionBinding bind(@NonNull View rootView) {
    // With only one required child, a plain check replaces the labeled block that the multi-view
    // bindings use.
    int id = R.id.Wj;
    RecyclerSlider topBannerSlider = ViewBindings.findChildViewById(rootView, id);
    if (topBannerSlider == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast without a check, so a root that is not a ConstraintLayout throws
    // ClassCastException here.
    return new ItTopBannerSectionBinding((ConstraintLayout) rootView, topBannerSlider);
  }
}
