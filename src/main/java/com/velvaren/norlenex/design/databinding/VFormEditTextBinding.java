/*
 * Binds R.layout.A to typed fields; its LinearLayout root holds a label, hint, icons, an input
 * container, an edit field, error text, a helper LinearLayout and a Material TextInputLayout.
 * inflate builds the tree and passes the root to bind, which searches nine ids in a fixed order.
 * bind throws a NullPointerException naming the first id without a view. Unlike the layouts whose
 * container is the root, both containers here are separate children found by id.
 */
package com.velvaren.norlenex.design.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.R;
import com.google.android.material.textfield.TextInputLayout;

public final class VFormEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id like the other children, not taken from the root, so it is a different object from
   * rootView.
   */
  @NonNull
  public final RelativeLayout inputContainer;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final ImageView trailingIcon;

  /**
   * A child LinearLayout looked up by R.id.X, distinct from the LinearLayout root.
   */
  @NonNull
  public final LinearLayout helperContainer;

  private VFormEditTextBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText,
      @NonNull TextView hintText, @NonNull ImageView leadingIcon,
      @NonNull RelativeLayout inputContainer, @NonNull AppCompatEditText inputField,
      @NonNull TextView errorText, @NonNull LinearLayout helperContainer,
      @NonNull TextInputLayout textInputLayout, @NonNull ImageView trailingIcon) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.hintText = hintText;
    this.leadingIcon = leadingIcon;
    this.inputContainer = inputContainer;
    this.inputField = inputField;
    this.errorText = errorText;
    this.helperContainer = helperContainer;
    this.textInputLayout = textInputLayout;
    this.trailingIcon = trailingIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VFormEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; addView attaches it to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.A, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VFormEditTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching. For example, if R.id.R and R.id.S are found but R.id.T
    // is not, the block breaks with id equal to R.id.T and the last six ids are never searched.
    missingId: {
      id = R.id.R;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.S;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.T;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.U;
      RelativeLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.V;
      AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.W;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.X;
      LinearLayout helperContainer = ViewBindings.findChildViewById(rootView, id);
      if (helperContainer == null) {
        break missingId;
      }

      id = R.id.Y;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.Z;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      return new VFormEditTextBinding((LinearLayout) rootView, labelText, hintText, leadingIcon,
          inputContainer, inputField, errorText, helperContainer, textInputLayout, trailingIcon);
    }
    // getResourceName gives the full resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
