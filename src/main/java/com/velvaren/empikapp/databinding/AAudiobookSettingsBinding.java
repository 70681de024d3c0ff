/*
 * View binding for an audiobook settings layout rooted in a ConstraintLayout. It exposes a
 * toolbar, two setting option buttons, two switches and a LinearLayout container. inflate creates
 * the tree and passes it to bind, which finds six children by id one after another and throws with
 * the resource name of the first missing one. Here container is a real child looked up by id, not
 * the root.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.SwitchButton;
import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import com.velvaren.norlenex.design.views.buttons.SettingOptionButton;

public final class AAudiobookSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SettingOptionButton optionButton;

  @NonNull
  public final VelvarenToolbarView toolbar;

  @NonNull
  public final SettingOptionButton secondOptionButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SwitchButton firstSwitch;

  @NonNull
  public final SwitchButton secondSwitch;

  /**
   * Parameter order differs from field declaration order, so callers must pass firstSwitch before
   * container, as bind does; both switches share a type, so the compiler cannot catch them being
   * swapped.
   */
  private AAudiobookSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingOptionButton optionButton, @NonNull VelvarenToolbarView toolbar,
      @NonNull SettingOptionButton secondOptionButton, @NonNull SwitchButton firstSwitch,
      @NonNull LinearLayout container, @NonNull SwitchButton secondSwitch) {
    this.rootView = rootView;
    this.optionButton = optionButton;
    this.toolbar = toolbar;
    this.secondOptionButton = secondOptionButton;
    this.firstSwitch = firstSwitch;
    this.container = container;
    this.secondSwitch = secondSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AAudiobookSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AAudiobookSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so the root gets the parent's layout params without being
    // added twice; it is added only when attachToParent is true, and then the parent must not be
    // null.
    View root = inflater.inflate(R.layout.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AAudiobookSettingsBinding bind(@NonNull View rootView) {
    // The labeled block lets any failed lookup jump straight to the error path, where id still
    // holds the id that was not found.
    int id;
    missingId: {
      id = R.id.w0;
      SettingOptionButton optionButton = ViewBindings.findChildViewById(rootView, id);
      if (optionButton == null) {
        break missingId;
      }

      id = R.id.x0;
      VelvarenToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.y0;
      SettingOptionButton secondOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionButton == null) {
        break missingId;
      }

      id = R.id.z0;
      SwitchButton firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.A0;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.B0;
      SwitchButton secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new AAudiobookSettingsBinding((ConstraintLayout) rootView, optionButton, toolbar,
          secondOptionButton, firstSwitch, container, secondSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
