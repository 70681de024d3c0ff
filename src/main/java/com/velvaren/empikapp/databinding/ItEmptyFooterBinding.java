/*
 * Holds the root of the inflated it_empty_footer layout; inflate creates the view and passes it to
 * bind, which checks it and stores it for getRoot.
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
 * Binds layout it_empty_footer, an empty row closing a fully loaded list.
 */
public final class ItEmptyFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItEmptyFooterBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItEmptyFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only afterwards and only if attachToParent is true, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.it_empty_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItEmptyFooterBinding bind(@NonNull View rootView) {
    // An explicit check makes a null view fail here with the name rootView, even though the
    // parameter is marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItEmptyFooterBinding(rootView);
  }
}
