/*
 * Binds the views of the a_dgc_ecard layout to typed fields: a button, three FormEditText inputs
 * for the awers, online and rewers codes, a progress bar and the toolbar. inflate builds the tree
 * and passes its root to bind. bind checks six ids in a fixed order and builds the binding only
 * when all of them are present. There is no layout field, so the root is reached through getRoot
 * alone.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import com.velvaren.empikapp.view.common.FormEditText;
import com.velvaren.norlenex.R;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;

public final class ADgcEcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VelvarenPrimaryButton addDgcCardButton;

  @NonNull
  public final FormEditText awersCodeEditText;

  @NonNull
  public final FormEditText onlineCodeEditText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FormEditText rewersCodeEditText;

  @NonNull
  public final VelvarenToolbarView toolbar;

  /**
   * Private and called only from bind with views already checked as non-null, which backs the
   * NonNull annotations on the fields.
   */
  private ADgcEcardBinding(@NonNull ConstraintLayout rootView,
      @NonNull VelvarenPrimaryButton addDgcCardButton, @NonNull FormEditText awersCodeEditText,
      @NonNull FormEditText onlineCodeEditText, @NonNull ProgressBar progressBar,
      @NonNull FormEditText rewersCodeEditText, @NonNull VelvarenToolbarView toolbar) {
    this.rootView = rootView;
    this.addDgcCardButton = addDgcCardButton;
    this.awersCodeEditText = awersCodeEditText;
    this.onlineCodeEditText = onlineCodeEditText;
    this.progressBar = progressBar;
    this.rewersCodeEditText = rewersCodeEditText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ADgcEcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ADgcEcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than parent. A parent, if given,
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.a_dgc_ecard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ADgcEcardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the same order the constructor takes its arguments, so the first absent
      // view in that order is the one reported.
      id = R.id.dgcCardAddDGCCartButton;
      VelvarenPrimaryButton addDgcCardButton = rootView.findViewById(id);
      if (addDgcCardButton == null) {
        break missingId;
      }

      id = R.id.dgcCardAwersCodeEditText;
      FormEditText awersCodeEditText = rootView.findViewById(id);
      if (awersCodeEditText == null) {
        break missingId;
      }

      id = R.id.dgcCardOnlineCodeEditText;
      FormEditText onlineCodeEditText = rootView.findViewById(id);
      if (onlineCodeEditText == null) {
        break missingId;
      }

      id = R.id.dgcCardProgressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.dgcCardRewersCodeEditText;
      FormEditText rewersCodeEditText = rootView.findViewById(id);
      if (rewersCodeEditText == null) {
        break missingId;
      }

      id = R.id.dgcCardToolbar;
      VelvarenToolbarView toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups. A root that is not a ConstraintLayout
      // throws ClassCastException only when every view was found.
      return new ADgcEcardBinding((ConstraintLayout) rootView, addDgcCardButton, awersCodeEditText,
          onlineCodeEditText, progressBar, rewersCodeEditText, toolbar);
    }
    // For example, if the online code field is absent, the two lookups before it succeed and id
    // still holds dgcCardOnlineCodeEditText when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
