/*
 * Holds typed references to the views of the long form edit text layout. inflate builds the layout
 * and passes its root to bind, which finds each required child by id and fails fast if any is
 * absent. As a result, a constructed instance always has every field set.
 */
package com.velvaren.norlenex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.R;

/**
 * Binds the long form edit text: the field in its container, icons, error and counter texts.
 */
public final class VLongFormEditTextBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout formEditTextContainer;

  @NonNull
  public final AppCompatEditText formEditTextEditText;

  @NonNull
  public final ImageView formEditTextClearTextIconView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView formEditTextErrorTextView;

  @NonNull
  public final TextView formEditTextCharCounterTextView;

  private VLongFormEditTextBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout formEditTextContainer, @NonNull AppCompatEditText formEditTextEditText, @NonNull ImageView formEditTextClearTextIconView, @NonNull ImageView imageView2, @NonNull TextView textView1, @NonNull TextView formEditTextErrorTextView, @NonNull TextView formEditTextCharCounterTextView) {
    this.rootView = rootView;
    this.formEditTextContainer = formEditTextContainer;
    this.formEditTextEditText = formEditTextEditText;
    this.formEditTextClearTextIconView = formEditTextClearTextIconView;
    this.imageView2 = imageView2;
    this.textView1 = textView1;
    this.formEditTextErrorTextView = formEditTextErrorTextView;
    this.formEditTextCharCounterTextView = formEditTextCharCounterTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VLongFormEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, which bind needs. Attaching is then done by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.v_long_form_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VLongFormEditTextBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out while id still holds the missing view's
    // id. The success path returns from inside the block.
    missingId: {
      id = R.id.formEditTextContainer;
      RelativeLayout formEditTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (formEditTextContainer == null) {
        break missingId;
      }

      // Lookups run in declaration order, so the first missing view is the one reported.
      id = R.id.formEditTextEditText;
      AppCompatEditText formEditTextEditText = ViewBindings.findChildViewById(rootView, id);
      if (formEditTextEditText == null) {
        break missingId;
      }

      id = R.id.formEditTextClearTextIconView;
      ImageView formEditTextClearTextIconView = ViewBindings.findChildViewById(rootView, id);
      if (formEditTextClearTextIconView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.formEditTextErrorTextView;
      TextView formEditTextErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (formEditTextErrorTextView == null) {
        break missingId;
      }

      id = R.id.formEditTextCharCounterTextView;
      TextView formEditTextCharCounterTextView = ViewBindings.findChildViewById(rootView, id);
      if (formEditTextCharCounterTextView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another root type throws
      // ClassCastException here.
      return new VLongFormEditTextBinding((RelativeLayout) rootView, formEditTextContainer, formEditTextEditText, formEditTextClearTextIconView, imageView2, textView1, formEditTextErrorTextView, formEditTextCharCounterTextView);
    }
    // Example: if imageView2 is absent, id is R.id.imageView2 and the message ends with that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
