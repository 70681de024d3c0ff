/*
 * Holds typed references to the views of one inflated layout whose root is a RelativeLayout: a
 * back button, a submit button, three form fields, a progress bar, a message text and a frame. The
 * inflate overloads inflate the layout and call bind, which resolves each child by id in a fixed
 * order. bind either returns an instance with all eight references set or throws naming the first
 * id not found.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.norlenex.design.views.FormEditText;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;

public final class AChangePasswordBinding implements ViewBinding {
  /**
   * The exact view passed to bind, returned unchanged by getRoot.
   */
  private final RelativeLayout rootView;

  public final ImageButton backButton;

  public final VelvarenPrimaryButton submitButton;

  /**
   * firstField, secondField and thirdField are three distinct FormEditText children, each resolved
   * by its own id. Their order here follows the constructor parameters, not their position on
   * screen.
   */
  public final FormEditText firstField;

  public final FormEditText secondField;

  public final ProgressBar progress;

  public final FormEditText thirdField;

  public final TextView messageText;

  public final FrameLayout frame;

  /**
   * Reached only from bind after every lookup has succeeded, so no field is null.
   */
  private AChangePasswordBinding(RelativeLayout rootView, ImageButton backButton,
      VelvarenPrimaryButton submitButton, FormEditText firstField, FormEditText secondField,
      ProgressBar progress, FormEditText thirdField, TextView messageText, FrameLayout frame) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.submitButton = submitButton;
    this.firstField = firstField;
    this.secondField = secondField;
    this.progress = progress;
    this.thirdField = thirdField;
    this.messageText = messageText;
    this.frame = frame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without parent layout params and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false lets bind receive the inflated root instead of the parent;
    // addView then attaches it on request. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.k, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order decides which id is reported when several views are missing, because only
    // the first failure is reached.
    missingId: {
      id = R.id.T2;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.U2;
      VelvarenPrimaryButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.V2;
      FormEditText firstField = ViewBindings.findChildViewById(rootView, id);
      if (firstField == null) {
        break missingId;
      }

      id = R.id.W2;
      FormEditText secondField = ViewBindings.findChildViewById(rootView, id);
      if (secondField == null) {
        break missingId;
      }

      id = R.id.X2;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.Y2;
      FormEditText thirdField = ViewBindings.findChildViewById(rootView, id);
      if (thirdField == null) {
        break missingId;
      }

      id = R.id.Z2;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.M3;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new AChangePasswordBinding((RelativeLayout) rootView, backButton, submitButton,
          firstField, secondField, progress, thirdField, messageText, frame);
    }
    // id holds the id of the view just looked up and found missing, so getResourceName turns it
    // into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
