/*
 * Keeps a LinearLayout as a ViewBinding root, with getRoot simply returning the stored rootView
 * field as is.
 */
package com.velvaren.empikapp.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class INoInternetScreenBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
