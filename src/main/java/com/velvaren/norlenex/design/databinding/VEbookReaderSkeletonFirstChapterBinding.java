/*
 * Wraps layout R.layout.t, a LinearLayout root with no children exposed; inflate builds the tree
 * and bind only null-checks and casts the root before storing it.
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

public final class VEbookReaderSkeletonFirstChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private VEbookReaderSkeletonFirstChapterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VEbookReaderSkeletonFirstChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value rather than parent; addView attaches it
    // only on request.
    View root = inflater.inflate(R.layout.t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VEbookReaderSkeletonFirstChapterBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VEbookReaderSkeletonFirstChapterBinding((LinearLayout) rootView);
  }
}
