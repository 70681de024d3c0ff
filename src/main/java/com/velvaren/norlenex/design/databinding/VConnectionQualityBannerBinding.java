/*
 * Wraps layout R.layout.q, whose root is a TextView with no other views exposed; inflate builds it
 * and bind only checks and casts the root.
 */
package com.velvaren.norlenex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvaren.norlenex.design.R;

public final class VConnectionQualityBannerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private VConnectionQualityBannerBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VConnectionQualityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VConnectionQualityBannerBinding bind(@NonNull View rootView) {
    // No child lookup follows, so this check is the only thing stopping a null root from being
    // stored, since casting null does not fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class fails here with ClassCastException.
    return new VConnectionQualityBannerBinding((TextView) rootView);
  }
}
