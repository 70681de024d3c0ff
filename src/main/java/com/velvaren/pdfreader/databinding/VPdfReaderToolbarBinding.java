/*
 * Binds the toolbar layout R.layout.g to typed references for its back, search and menu image
 * views, a divider, a title, and two inner ConstraintLayouts. inflate produces the view and hands
 * it to bind. bind finds each of the seven children by ID in order and builds the binding only
 * when all are present. The first ID not found is named in a thrown NullPointerException.
 */
package com.velvaren.pdfreader.databinding;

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

import com.velvaren.pdfreader.R;

public final class VPdfReaderToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout endLayout;

  @NonNull
  public final ConstraintLayout startLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final TextView titleText;

  /**
   * Not looked up by ID. bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout toolbarLayout;

  /**
   * Parameter order must match the argument order in bind. startLayout, endLayout and
   * toolbarLayout share a type, so swapping them would still compile.
   */
  private VPdfReaderToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView searchButton, @NonNull ImageView menuButton, @NonNull View divider,
      @NonNull TextView titleText, @NonNull ConstraintLayout startLayout,
      @NonNull ConstraintLayout endLayout, @NonNull ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.searchButton = searchButton;
    this.menuButton = menuButton;
    this.divider = divider;
    this.titleText = titleText;
    this.startLayout = startLayout;
    this.endLayout = endLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent only lends layout parameters during inflation. The view is added to parent only when
   * attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static VPdfReaderToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VPdfReaderToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id still holding the failed ID, which skips
    // the constructor call.
    missingId: {
      id = R.id.F;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.G;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.H;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.I;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.J;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.K;
      ConstraintLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.L;
      ConstraintLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup. It throws a ClassCastException if the root is not
      // a ConstraintLayout, and that check is reached only after all seven child lookups pass.
      ConstraintLayout toolbarLayout = (ConstraintLayout) rootView;

      return new VPdfReaderToolbarBinding((ConstraintLayout) rootView, backButton, searchButton,
          menuButton, divider, titleText, startLayout, endLayout, toolbarLayout);
    }
    // Converts the failed numeric ID into its resource name, so a missing R.id.H is reported by
    // name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
