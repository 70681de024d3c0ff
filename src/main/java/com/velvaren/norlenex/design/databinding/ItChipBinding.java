/*
 * Binds a layout whose root is itself the chip: bind casts the root view and stores it in both
 * rootView and chip, with no child lookups. inflate builds the layout detached and attaches it to
 * parent only when asked.
 */
package com.velvaren.norlenex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvaren.norlenex.design.R;
import com.velvaren.norlenex.design.views.chips.Chip;

public final class ItChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chip;

  private ItChipBinding(@NonNull Chip rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItChipBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming the parameter before the cast is
    // tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Chip chip = (Chip) rootView;

    return new ItChipBinding((Chip) rootView, chip);
  }
}
