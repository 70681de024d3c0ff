/*
 * Wraps the it_lazy_loading row, a FrameLayout holding one ProgressBar; bind looks up that bar and
 * fails fast if it is absent, and inflate builds the view and delegates to bind.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

/**
 * Binds layout it_lazy_loading, the row shown while the next page of a list loads.
 */
public final class ItLazyLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is a child of the root, never the root itself, since bind finds it with a child-only
   * lookup.
   */
  @NonNull
  public final ProgressBar lazyLoadingProgressBar;

  private ItLazyLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar lazyLoadingProgressBar) {
    this.rootView = rootView;
    this.lazyLoadingProgressBar = lazyLoadingProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItLazyLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.it_lazy_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItLazyLoadingBinding bind(@NonNull View rootView) {
    // With only one required view no labeled block is needed; the failure is thrown right where
    // the lookup returns null.
    int id = R.id.lazyLoadingProgressBar;
    ProgressBar lazyLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
    if (lazyLoadingProgressBar == null) {
      // getResourceName turns the numeric ID into a readable name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout or this cast throws ClassCastException.
    return new ItLazyLoadingBinding((FrameLayout) rootView, lazyLoadingProgressBar);
  }
}
