/*
 * Binds the stop snooze layout, a ConstraintLayout root with a title, a message and a secondary
 * button. inflate builds the view tree and delegates to bind. bind resolves the three children by
 * ID and throws with the resource name of the first absent one, so a returned binding always has
 * all three set.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;

public final class VStopSnoozeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final VelvarenSecondaryButton stopButton;

  @NonNull
  public final TextView titleText;

  private VStopSnoozeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText,
      @NonNull VelvarenSecondaryButton stopButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.stopButton = stopButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VStopSnoozeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being attached. attachToParent true then
    // calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.v_stop_snooze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VStopSnoozeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The button is checked first, then the message, then the title. With several absent, the
      // earliest here is the one reported.
      id = R.id.kj;
      VelvarenSecondaryButton stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.lj;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.mj;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // messageText and titleText are both TextViews, so swapping them here would compile and bind
      // each to the other's field. The cast requires a ConstraintLayout root.
      return new VStopSnoozeBinding((ConstraintLayout) rootView, messageText, stopButton,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
