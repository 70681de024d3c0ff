/*
 * Holds a ConstraintLayout as the root of a ViewBinding, and getRoot hands back that stored
 * rootView field unchanged.
 */
package com.velvaren.empikapp.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FSearchBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
