/*
 * Holds typed references to the selectable button layout's icon and title. inflate builds the
 * layout and passes its root to bind. bind looks both children up by id and throws with the
 * missing view's resource name if either is absent.
 */
package com.velvaren.norlenex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.R;

/**
 * Binds the selectable button: an icon and a title; the root doubles as selectableVelvarenButtonRootView.
 */
public final class VSelectableVelvarenButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout selectableVelvarenButtonRootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private VSelectableVelvarenButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout selectableVelvarenButtonRootView, @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.selectableVelvarenButtonRootView = selectableVelvarenButtonRootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VSelectableVelvarenButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the button root. When attachToParent is true
    // the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.v_selectable_velvaren_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VSelectableVelvarenButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // selectableVelvarenButtonRootView is the root itself, cast rather than looked up. A root
      // that is not a ConstraintLayout therefore throws ClassCastException here instead of a
      // missing-id error.
      ConstraintLayout selectableVelvarenButtonRootView = (ConstraintLayout) rootView;

      // imageView is checked before textView, so if both are missing the error names imageView.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new VSelectableVelvarenButtonBinding((ConstraintLayout) rootView, selectableVelvarenButtonRootView, imageView, textView);
    }
    // When the block is left by break, id still holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
