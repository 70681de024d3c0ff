/*
 * Keeps the root of the inflated it_empty_header layout; inflate builds the view and delegates to
 * bind, which rejects null and stores the view for getRoot.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvaren.empikapp.R;

/**
 * Binds layout it_empty_header, an empty row opening the search results.
 */
public final class ItEmptyHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItEmptyHeaderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItEmptyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching; the addView below does
    // the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.it_empty_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItEmptyHeaderBinding bind(@NonNull View rootView) {
    // A null view fails fast here with the name rootView, even though the parameter is annotated
    // non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItEmptyHeaderBinding(rootView);
  }
}
