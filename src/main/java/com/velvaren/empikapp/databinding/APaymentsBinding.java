/*
 * Binds the a_payments layout, whose ConstraintLayout root holds a card RecyclerView, a progress
 * bar and a toolbar view. Instances come only from bind, called directly or through the inflate
 * overloads, and bind either supplies all three looked-up views or throws.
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

public final class APaymentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cardsRecyclerView;

  /**
   * Not looked up by ID: bind casts the root view into this field, so it is the same
   * ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final VelvarenToolbarView toolbarView;

  private APaymentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cardsRecyclerView, @NonNull ConstraintLayout rootContainer,
      @NonNull ProgressBar progressBar, @NonNull VelvarenToolbarView toolbarView) {
    this.rootView = rootView;
    this.cardsRecyclerView = cardsRecyclerView;
    this.rootContainer = rootContainer;
    this.progressBar = progressBar;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static APaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout parameters but attaches manually, so bind always gets the
   * inflated root. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static APaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static APaymentsBinding bind(@NonNull View rootView) {
    // Leaving this block means a required view is missing; id holds its resource ID.
    int id;
    missingId: {
      id = R.id.accountPaymentsCardsRecyclerView;
      RecyclerView cardsRecyclerView = rootView.findViewById(id);
      if (cardsRecyclerView == null) {
        break missingId;
      }

      // The cast sits between the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the RecyclerView was found and before the progress bar is
      // looked up.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.accountPaymentsProgressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.accountPaymentsToolbarView;
      VelvarenToolbarView toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }

      return new APaymentsBinding((ConstraintLayout) rootView, cardsRecyclerView, rootContainer,
          progressBar, toolbarView);
    }
    // Reached only when a lookup broke out of the block; id still holds the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
