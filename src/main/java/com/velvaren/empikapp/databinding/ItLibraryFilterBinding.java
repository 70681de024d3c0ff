/*
 * Binds it_library_filter, whose whole layout is one TextView; bind exposes that view both as the
 * root and as filterName without any child lookup.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvaren.empikapp.R;

/**
 * Binds layout it_library_filter, whose root TextView is the filter's name.
 */
public final class ItLibraryFilterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, so setting its text changes the root itself.
   */
  @NonNull
  public final TextView filterName;

  private ItLibraryFilterBinding(@NonNull TextView rootView, @NonNull TextView filterName) {
    this.rootView = rootView;
    this.filterName = filterName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItLibraryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.it_library_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItLibraryFilterBinding bind(@NonNull View rootView) {
    // This is the only check made, since no child views are searched; a null view fails with the
    // name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the inflated root is not a TextView.
    TextView filterName = (TextView) rootView;
    return new ItLibraryFilterBinding((TextView) rootView, filterName);
  }
}
