/*
 * Binds the views of the a_change_card layout to typed fields: a recycler view, an add-new-card
 * button, a ready button, a progress bar and the toolbar. inflate builds the tree and calls bind.
 * bind finds five views by id in a fixed order and throws NullPointerException naming the first
 * one that is absent. The root serves as both getRoot and layout, one ConstraintLayout object
 * under two names.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import com.velvaren.norlenex.R;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;

public final class AChangeCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VelvarenSecondaryButton addNewCardButton;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final VelvarenPrimaryButton readyButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VelvarenToolbarView toolbar;

  private AChangeCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull VelvarenSecondaryButton addNewCardButton, @NonNull ConstraintLayout layout,
      @NonNull ProgressBar progressBar, @NonNull VelvarenPrimaryButton readyButton,
      @NonNull RecyclerView recyclerView, @NonNull VelvarenToolbarView toolbar) {
    this.rootView = rootView;
    this.addNewCardButton = addNewCardButton;
    this.layout = layout;
    this.progressBar = progressBar;
    this.readyButton = readyButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AChangeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AChangeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here. Attaching is done separately below.
    View root = inflater.inflate(R.layout.a_change_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AChangeCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.creditCardsAddNewCardButton;
      VelvarenSecondaryButton addNewCardButton = rootView.findViewById(id);
      if (addNewCardButton == null) {
        break missingId;
      }

      // This cast comes after the first lookup. A missing add-new-card button is therefore
      // reported before a wrong root type raises ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.creditCardsProgressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.creditCardsReadyButton;
      VelvarenPrimaryButton readyButton = rootView.findViewById(id);
      if (readyButton == null) {
        break missingId;
      }

      id = R.id.creditCardsRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.creditCardsToolbar;
      VelvarenToolbarView toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new AChangeCardBinding((ConstraintLayout) rootView, addNewCardButton, layout,
          progressBar, readyButton, recyclerView, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name string for the message. For
    // example, if only the ready button lookup failed, the message names that button's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
