/*
 * Holds direct references to the views of one inflated layout whose root is a ConstraintLayout: a
 * close button, primary and tertiary buttons, an edit text, a dropdown list and three text views.
 * A caller either calls inflate, which creates the layout and passes its root to bind, or calls
 * bind on a root it already has. bind finds each child by id and builds the holder, or throws if
 * any child is missing, so callers never receive a partly filled instance.
 */
package com.velvaren.empikapp.databinding;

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

import com.velvaren.empikapp.R;
import com.velvaren.norlenex.design.views.DropdownListView;
import com.velvaren.empikapp.view.common.VelvarenEditText;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenTertiaryButton;

public final class AReportErrorBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot. bind fills it with the same object it puts in
   * container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final VelvarenTertiaryButton tertiaryButton;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final VelvarenEditText editText;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final VelvarenPrimaryButton primaryButton;

  @NonNull
  public final DropdownListView dropdownList;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView errorView;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null.
   */
  private AReportErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull VelvarenTertiaryButton tertiaryButton,
      @NonNull ConstraintLayout container, @NonNull VelvarenEditText editText,
      @NonNull TextView titleView, @NonNull VelvarenPrimaryButton primaryButton,
      @NonNull DropdownListView dropdownList, @NonNull TextView hintView,
      @NonNull TextView errorView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.tertiaryButton = tertiaryButton;
    this.container = container;
    this.editText = editText;
    this.titleView = titleView;
    this.primaryButton = primaryButton;
    this.dropdownList = dropdownList;
    this.hintView = hintView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AReportErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AReportErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so the root gets layout
    // params that suit it. Attaching is done by hand on the next lines, so a caller that passes
    // true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.H, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AReportErrorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the first id that was not found.
      // For example, if the close button is found but the tertiary button is not, the break at the
      // next step leaves R.id.Xg in id.
      id = R.id.Wg;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.Xg;
      VelvarenTertiaryButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout this throws ClassCastException, but only after the
      // two lookups above have succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.Yg;
      VelvarenEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.Zg;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.ah;
      VelvarenPrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.bh;
      DropdownListView dropdownList = ViewBindings.findChildViewById(rootView, id);
      if (dropdownList == null) {
        break missingId;
      }

      id = R.id.ch;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.dh;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The return leaves the method, so the throw
      // below runs only after a break.
      return new AReportErrorBinding((ConstraintLayout) rootView, closeButton, tertiaryButton,
          container, editText, titleView, primaryButton, dropdownList, hintView, errorView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
