/*
 * Binds the v_form_edit_text layout, a form field under a LinearLayout root. It holds a
 * TextInputLayout with an AppCompatEditText, an error TextView, a change-password TextView,
 * clear-text and show-password icons, and the RelativeLayout and LinearLayout that contain them.
 * inflate creates the tree and passes its root to bind. bind finds the eight children by id in a
 * fixed order, throws on the first absent one, and otherwise returns a binding whose views are
 * public final fields.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.velvaren.norlenex.R;
import com.google.android.material.textfield.TextInputLayout;

public final class VFormEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changePasswordTextView;

  @NonNull
  public final ImageView clearTextIconView;

  @NonNull
  public final RelativeLayout containerLayout;

  /**
   * Typed as AppCompatEditText, so the view with this id must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final LinearLayout iconsContainer;

  /**
   * The Material TextInputLayout wrapper; its id must resolve to that class or a subclass for the
   * cast in bind to pass.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final ImageView showPasswordIconView;

  private VFormEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changePasswordTextView, @NonNull ImageView clearTextIconView,
      @NonNull RelativeLayout containerLayout, @NonNull AppCompatEditText editText,
      @NonNull TextView errorTextView, @NonNull LinearLayout iconsContainer,
      @NonNull TextInputLayout inputLayout, @NonNull ImageView showPasswordIconView) {
    this.rootView = rootView;
    this.changePasswordTextView = changePasswordTextView;
    this.clearTextIconView = clearTextIconView;
    this.containerLayout = containerLayout;
    this.editText = editText;
    this.errorTextView = errorTextView;
    this.iconsContainer = iconsContainer;
    this.inputLayout = inputLayout;
    this.showPasswordIconView = showPasswordIconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VFormEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the LinearLayout root itself, which bind then casts;
    // attaching is a separate, optional step.
    View root = inflater.inflate(R.layout.v_form_edit_text, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VFormEditTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are checked in field order. If only formEditTextInputLayout is missing, the first five
    // lookups pass, the break leaves id holding formEditTextInputLayout, and showPasswordIconView
    // is never searched.
    missingId: {
      id = R.id.formEditTextChangePasswordTextView;
      TextView changePasswordTextView = (TextView) rootView.findViewById(id);
      if (changePasswordTextView == null) {
        break missingId;
      }

      id = R.id.formEditTextClearTextIconView;
      ImageView clearTextIconView = (ImageView) rootView.findViewById(id);
      if (clearTextIconView == null) {
        break missingId;
      }

      id = R.id.formEditTextContainer;
      RelativeLayout containerLayout = (RelativeLayout) rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under the root, so views nested inside the input
      // layout or the containers are found from here as well.
      id = R.id.formEditTextEditText;
      AppCompatEditText editText = (AppCompatEditText) rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.formEditTextErrorTextView;
      TextView errorTextView = (TextView) rootView.findViewById(id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.formEditTextIconsContainer;
      LinearLayout iconsContainer = (LinearLayout) rootView.findViewById(id);
      if (iconsContainer == null) {
        break missingId;
      }

      id = R.id.formEditTextInputLayout;
      TextInputLayout inputLayout = (TextInputLayout) rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.formEditTextShowPasswordIconView;
      ImageView showPasswordIconView = (ImageView) rootView.findViewById(id);
      if (showPasswordIconView == null) {
        break missingId;
      }

      // Reached only when all eight lookups are non-null; the root must be a LinearLayout for the
      // cast.
      return new VFormEditTextBinding((LinearLayout) rootView, changePasswordTextView,
          clearTextIconView, containerLayout, editText, errorTextView, iconsContainer, inputLayout,
          showPasswordIconView);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
