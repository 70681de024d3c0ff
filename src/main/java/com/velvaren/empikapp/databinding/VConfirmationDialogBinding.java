/*
 * Exposes a FrameLayout root through the ViewBinding interface; getRoot returns whatever the
 * rootView field holds.
 */
package com.velvaren.empikapp.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
