/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout:
 * three radio buttons, their radio group and a toolbar. Either inflate overload inflates the
 * layout and calls bind. bind resolves the five children by id in a fixed order and throws naming
 * the first one missing.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.VelvarenToolbarView;

public final class ADarkModeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Each radio button is looked up by its own id from the root. The binding does not check which
   * group contains it.
   */
  public final RadioButton firstRadio;

  public final RadioButton secondRadio;

  public final RadioGroup radioGroup;

  public final RadioButton thirdRadio;

  public final VelvarenToolbarView toolbar;

  /**
   * Only bind constructs instances, after all five lookups succeed, so no field is null.
   */
  private ADarkModeBinding(ConstraintLayout rootView, RadioButton firstRadio, RadioButton secondRadio,
      RadioGroup radioGroup, RadioButton thirdRadio, VelvarenToolbarView toolbar) {
    this.rootView = rootView;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.radioGroup = radioGroup;
    this.thirdRadio = thirdRadio;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ADarkModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ADarkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. The separate addView
    // attaches it and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ADarkModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order decides which id the exception reports when more than one view is absent.
    missingId: {
      id = R.id.N3;
      RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.O3;
      RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = R.id.P3;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.Q3;
      RadioButton thirdRadio = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadio == null) {
        break missingId;
      }

      id = R.id.R3;
      VelvarenToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ADarkModeBinding((ConstraintLayout) rootView, firstRadio, secondRadio, radioGroup,
          thirdRadio, toolbar);
    }
    // id still holds the value of the failed lookup. If only the toolbar is missing, the message
    // ends with R.id.R3's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
