/*
 * Binds a layout whose root is itself a single TextView, exposed both through getRoot() and as
 * speedText, so there are no children to look up.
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

public final class VStandardSpeedBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView speedText;

  private VStandardSpeedBinding(@NonNull TextView rootView, @NonNull TextView speedText) {
    this.rootView = rootView;
    this.speedText = speedText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VStandardSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v_standard_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VStandardSpeedBinding bind(@NonNull View rootView) {
    // No ID lookup happens here, so a null root is rejected explicitly with a NullPointerException
    // whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // speedText and rootView are the same object. A root of another view type throws
    // ClassCastException.
    TextView speedText = (TextView) rootView;

    return new VStandardSpeedBinding((TextView) rootView, speedText);
  }
}
