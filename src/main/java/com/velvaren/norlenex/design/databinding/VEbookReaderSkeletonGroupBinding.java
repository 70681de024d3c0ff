/*
 * Wraps layout R.layout.u with a LinearLayout root and no exposed children; bind does no lookups,
 * it only checks the root for null and casts it.
 */
package com.velvaren.norlenex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvaren.norlenex.design.R;

public final class VEbookReaderSkeletonGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private VEbookReaderSkeletonGroupBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VEbookReaderSkeletonGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VEbookReaderSkeletonGroupBinding bind(@NonNull View rootView) {
    // Casting null does not fail in Java, so this check is needed to keep getRoot from ever
    // returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new VEbookReaderSkeletonGroupBinding((LinearLayout) rootView);
  }
}
