/*
 * Binds layout R.layout.b to typed view references for a screen with three FormEditText inputs, a
 * PinRequirement view, a submit button and a close button. inflate builds the tree and passes the
 * root to bind. bind looks up the eight required children by id, one after another, and throws on
 * the first one that is absent. The root must be a ConstraintLayout; it is kept privately for
 * getRoot and is also exposed as contentLayout. All fields are final, so an instance keeps the
 * views found when bind ran.
 */
package com.velvaren.norlenex.kidsmode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.views.FormEditText;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.kidsmode.R;
import com.velvaren.norlenex.kidsmode.ui.component.PinRequirement;

public final class AEditPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Refers to the root itself, not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final VelvarenPrimaryButton submitButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final FormEditText newPinInput;

  @NonNull
  public final FormEditText confirmPinInput;

  @NonNull
  public final PinRequirement pinRequirement;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final FormEditText oldPinInput;

  private AEditPinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull ConstraintLayout contentLayout, @NonNull VelvarenPrimaryButton submitButton,
      @NonNull TextView titleView, @NonNull FormEditText newPinInput,
      @NonNull FormEditText confirmPinInput, @NonNull PinRequirement pinRequirement,
      @NonNull TextView helperText, @NonNull FormEditText oldPinInput) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.submitButton = submitButton;
    this.titleView = titleView;
    this.newPinInput = newPinInput;
    this.confirmPinInput = confirmPinInput;
    this.pinRequirement = pinRequirement;
    this.helperText = helperText;
    this.oldPinInput = oldPinInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attachment.
   */
  @NonNull
  public static AEditPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AEditPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than the parent, and the
    // manual addView below keeps that result when attaching. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AEditPinBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, control jumps past the return with id set to the failing id, and the
    // code after the block turns that id into a resource name.
    missingId: {
      id = R.id.a;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // This cast comes after the close button lookup, so a missing close button is reported
      // before a root of the wrong type would raise ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.b;
      VelvarenPrimaryButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.c;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.d;
      FormEditText newPinInput = ViewBindings.findChildViewById(rootView, id);
      if (newPinInput == null) {
        break missingId;
      }

      id = R.id.e;
      FormEditText confirmPinInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPinInput == null) {
        break missingId;
      }

      id = R.id.i;
      PinRequirement pinRequirement = ViewBindings.findChildViewById(rootView, id);
      if (pinRequirement == null) {
        break missingId;
      }

      id = R.id.j;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.m;
      FormEditText oldPinInput = ViewBindings.findChildViewById(rootView, id);
      if (oldPinInput == null) {
        break missingId;
      }

      return new AEditPinBinding((ConstraintLayout) rootView, closeButton, contentLayout,
          submitButton, titleView, newPinInput, confirmPinInput, pinRequirement, helperText,
          oldPinInput);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the entry whose lookup failed instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
