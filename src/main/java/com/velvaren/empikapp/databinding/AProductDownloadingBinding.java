/*
 * Exposes a ConstraintLayout as the binding root through getRoot and offers no view lookups or
 * factory methods.
 */
package com.velvaren.empikapp.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AProductDownloadingBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
