/*
 * Binds the views of the a_choose_payment_method layout to typed fields. inflate creates the tree
 * and passes its root to bind. bind casts the root, then finds the progress bar, ready button,
 * recycler view and toolbar by id, stopping at the first one that is missing. Callers reach every
 * view through the returned fields, and getRoot and layout return the same root object.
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

public final class AChoosePaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private AChoosePaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ProgressBar progressBar,
      @NonNull VelvarenPrimaryButton readyButton, @NonNull RecyclerView recyclerView,
      @NonNull VelvarenToolbarView toolbar) {
    this.rootView = rootView;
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
  public static AChoosePaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The result is detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AChoosePaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_choose_payment_method, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AChoosePaymentMethodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Done first, so a root that is not a ConstraintLayout throws ClassCastException before any
      // id lookup runs.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.choosePaymentMethodProgressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.choosePaymentMethodReadyButton;
      VelvarenPrimaryButton readyButton = rootView.findViewById(id);
      if (readyButton == null) {
        break missingId;
      }

      id = R.id.choosePaymentMethodRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.choosePaymentMethodToolbar;
      VelvarenToolbarView toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and layout receive the same object. The second cast cannot fail, because the
      // first one already succeeded.
      return new AChoosePaymentMethodBinding((ConstraintLayout) rootView, layout, progressBar,
          readyButton, recyclerView, toolbar);
    }
    // Only reached through a break. id names the view whose lookup came back null, so the message
    // points at the exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
