/*
 * Binds six child views of a layout with a ConstraintLayout root, including a long-form text input
 * and a primary button, and exposes the root a second time as container. inflate builds the tree
 * detached, attaches it on request, and delegates to bind. bind finds each child by id in order
 * and throws, naming the first one missing, if any lookup returns null.
 */
package com.norlenex.contestvoting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.views.LongFormEditText;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.norlenex.contestvoting.R;

public final class VContestVotingBottomSheetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final LongFormEditText commentInput;

  public final ConstraintLayout container;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final VelvarenPrimaryButton submitButton;

  private VContestVotingBottomSheetBinding(ConstraintLayout rootView,
      TextView titleText, LongFormEditText commentInput,
      ConstraintLayout container, TextView labelOne, TextView labelTwo,
      TextView labelThree, VelvarenPrimaryButton submitButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.commentInput = commentInput;
    this.container = container;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.submitButton = submitButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VContestVotingBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VContestVotingBottomSheetBinding bind(View rootView) {
    int id;
    // The title and input are searched before the root cast, and the labels and button after it.
    // If the input is absent, id is R.id.T and the cast and later lookups never run.
    missingId: {
      id = R.id.S;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.T;
      LongFormEditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      // The container is the root itself, cast and not looked up. A root of another type throws
      // ClassCastException between the second and third lookups.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.U;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.V;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.W;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.X;
      VelvarenPrimaryButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when all six children are present; rootView and container hold the same
      // object.
      return new VContestVotingBottomSheetBinding((ConstraintLayout) rootView, titleText,
          commentInput, container, labelOne, labelTwo, labelThree, submitButton);
    }
    // The message carries the resolved resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
