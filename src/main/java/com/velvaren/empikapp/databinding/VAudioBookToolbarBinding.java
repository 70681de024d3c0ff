/*
 * Inflates R.layout.L1 and keeps typed references to the ConstraintLayout root and six toolbar
 * controls: five ImageViews and a VelvarenCastButton. bind looks up the back, search, share, cast,
 * menu and more buttons in that order and stops at the first one absent, reporting its resource
 * name; otherwise it passes them to the private constructor, which is why a finished binding has
 * no null fields.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.ui.audiobook.view.VelvarenCastButton;

public final class VAudioBookToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final VelvarenCastButton castButton;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final ImageView shareButton;

  /**
   * Parameter order follows the lookups in bind, not the field order; the assignments below map
   * each argument by name, so the two orders need not match.
   */
  private VAudioBookToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView searchButton,
      @NonNull ImageView shareButton, @NonNull VelvarenCastButton castButton,
      @NonNull ImageView menuButton, @NonNull ImageView moreButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.castButton = castButton;
    this.menuButton = menuButton;
    this.moreButton = moreButton;
    this.searchButton = searchButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VAudioBookToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.L1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if the layout lacks any of the six controls, so inflate never hands back a partial
    // binding.
    return bind(root);
  }

  @NonNull
  public static VAudioBookToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.z;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.A;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.B;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.C;
      // The view under this id must be a VelvarenCastButton; the typed lookup throws
      // ClassCastException for any other class instead of returning null.
      VelvarenCastButton castButton = ViewBindings.findChildViewById(rootView, id);
      if (castButton == null) {
        break missingId;
      }

      id = R.id.D;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.E;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // Five of the six arguments are ImageView, so passing two of them out of order would compile
      // and bind the wrong buttons.
      return new VAudioBookToolbarBinding((ConstraintLayout) rootView, backButton, searchButton,
          shareButton, castButton, menuButton, moreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
