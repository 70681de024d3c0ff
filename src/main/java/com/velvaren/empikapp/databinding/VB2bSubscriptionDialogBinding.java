/*
 * Binds a subscription dialog layout: a ConstraintLayout root holding an image, a title, a button
 * and a message. inflate creates the root unattached, adds it to the parent only on request, and
 * then calls bind. bind fetches the four children by id and throws a NullPointerException naming
 * the first one that is missing. contentLayout is the root itself, so contentLayout and getRoot()
 * refer to one object.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.norlenex.design.views.VelvarenDraweeView;

public final class VB2bSubscriptionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind assigns the root itself here, so it duplicates rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final VelvarenDraweeView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView messageText;

  private VB2bSubscriptionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull VelvarenDraweeView imageView,
      @NonNull TextView titleText, @NonNull Button actionButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VB2bSubscriptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root the parent's layout params while leaving
    // the attach decision to the flag below.
    View root = inflater.inflate(R.layout.P1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VB2bSubscriptionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing child is reported. id is still unassigned at this point, which is
      // allowed because no break can occur before its first assignment.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.D0;
      VelvarenDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.E0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.F0;
      // A plain Button type here means any Button subclass in the layout binds; a view that is not
      // a Button fails at this assignment.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.G0;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new VB2bSubscriptionDialogBinding((ConstraintLayout) rootView, contentLayout, imageView,
          titleText, actionButton, messageText);
    }
    // Formats the id left by the failing lookup as its resource name and reports it as a missing
    // required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
