/*
 * Exposes a ConstraintLayout root through the ViewBinding interface; getRoot returns whatever the
 * rootView field holds, and this class has no inflate or bind.
 */
package com.velvaren.empikapp.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VLibraryFiltersSelectedBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
