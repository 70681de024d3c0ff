/*
 * Holds typed references to the views of layout R.layout.a, so callers need not look views up by
 * id again. inflate creates the view tree and hands its root to bind. bind looks up each required
 * child by id in a fixed order and builds the instance only when all six are found; otherwise it
 * throws an exception naming the first missing id. The root is a ConstraintLayout and is exposed
 * both through getRoot and as contentLayout, so both refer to the same object. Every field is
 * final and is set once in the private constructor.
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
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;
import com.velvaren.norlenex.kidsmode.R;

public final class ADisableKidsmodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the cast root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final VelvarenPrimaryButton primaryButton;

  @NonNull
  public final VelvarenSecondaryButton secondaryButton;

  @NonNull
  public final FormEditText inputField;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageButton closeButton;

  private ADisableKidsmodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull VelvarenPrimaryButton primaryButton,
      @NonNull VelvarenSecondaryButton secondaryButton, @NonNull FormEditText inputField,
      @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.inputField = inputField;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static ADisableKidsmodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ADisableKidsmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while still returning the layout's own root, which bind then receives. Attaching happens by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ADisableKidsmodeBinding bind(@NonNull View rootView) {
    // Because this cast comes first, a root of another type fails with ClassCastException before
    // any id lookup.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    int id;
    // Each failed lookup breaks out while id still holds the id that failed, so the message below
    // names the first missing view in this order.
    missingId: {
      id = R.id.f;
      VelvarenPrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.g;
      VelvarenSecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.h;
      FormEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.k;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.l;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.w;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new ADisableKidsmodeBinding((ConstraintLayout) rootView, contentLayout,
          primaryButton, secondaryButton, inputField, titleView, subtitleView, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
