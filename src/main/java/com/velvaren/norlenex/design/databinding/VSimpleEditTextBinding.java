/*
 * Holds typed references to the views of the simple edit text layout, so callers reach the edit
 * field and its error text without their own lookups. inflate builds the layout, attaches it to
 * the parent only on request, and hands the root to bind. bind finds each required child by ID and
 * throws with the first missing child's resource name, so a returned binding has every field set.
 */
package com.velvaren.norlenex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.R;

/**
 * Binds the simple edit text layout: the field and its error text.
 */
public final class VSimpleEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText simpleEditText;

  @NonNull
  public final TextView simpleEditTextError;

  private VSimpleEditTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText simpleEditText, @NonNull TextView simpleEditTextError) {
    this.rootView = rootView;
    this.simpleEditText = simpleEditText;
    this.simpleEditTextError = simpleEditTextError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VSimpleEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater take layout params from it, and the
    // add below attaches the view once. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.v_simple_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VSimpleEditTextBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block runs the lookups in order, and id keeps the last ID tried, so a break
    // leaves it naming the view that was not found.
    missingId: {
      id = R.id.simpleEditText;
      AppCompatEditText simpleEditText = ViewBindings.findChildViewById(rootView, id);
      if (simpleEditText == null) {
        break missingId;
      }

      id = R.id.simpleEditTextError;
      TextView simpleEditTextError = ViewBindings.findChildViewById(rootView, id);
      if (simpleEditTextError == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new VSimpleEditTextBinding((ConstraintLayout) rootView, simpleEditText, simpleEditTextError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
