/*
 * Binds a LinearLayout root holding a ConstraintLayout, a TextView and five Buttons, with the
 * buttons numbered in the order bind finds them. inflate builds the tree from a layout resource
 * and passes it to bind. bind looks up all seven children by id and constructs the binding only
 * when every one is found; otherwise it throws, naming the first missing id.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class VVelvarenBottomBarBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, unlike contentLayout, which is a separate child found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button button1;

  @NonNull
  public final TextView label;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  private VVelvarenBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Button button1, @NonNull TextView label,
      @NonNull Button button2, @NonNull Button button3, @NonNull Button button4,
      @NonNull Button button5) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.button1 = button1;
    this.label = label;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VVelvarenBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root rather than parent; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.h2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VVelvarenBottomBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    missingId: {
      // Lookups run contentLayout, button1, label, then button2 to button5. Example: if button3
      // (R.id.I1) is missing, the first four were found, id holds R.id.I1 at the break, and
      // button4 and button5 are never searched.
      id = R.id.c;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.F1;
      // The lookup matches by id only and the assignment casts, so a non-Button view with this id
      // throws a ClassCastException instead of the missing-view error.
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.G1;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.H1;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.I1;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.J1;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.K1;
      Button button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      // The five Button arguments share a type, so their order must follow the constructor's
      // parameters. Otherwise the numbered fields would hold the wrong buttons.
      return new VVelvarenBottomBarBinding((LinearLayout) rootView, contentLayout, button1, label,
          button2, button3, button4, button5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message appends the full package:type/entry name returned by getResourceName for the
    // first id not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
