/*
 * Wraps the it_banner layout, whose binding keeps only its ConstraintLayout root and exposes no
 * child views. inflate builds the tree and bind casts its root into a new binding.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvaren.norlenex.R;

public final class ItBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItBannerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.it_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItBannerBinding bind(@NonNull View rootView) {
    // With no children to look up, this null test is the only check; the cast below still throws
    // ClassCastException for any other View type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItBannerBinding((ConstraintLayout) rootView);
  }
}
