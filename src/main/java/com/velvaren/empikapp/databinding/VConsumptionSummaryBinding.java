/*
 * Binds v_consumption_summary, a ConstraintLayout holding the RecyclerView; bind finds that list
 * and throws a NullPointerException if it is absent, and inflate creates the view and delegates to
 * bind.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvaren.empikapp.R;

/**
 * Binds layout v_consumption_summary, the developer options' list of stored consumptions.
 */
public final class VConsumptionSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private VConsumptionSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VConsumptionSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v_consumption_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VConsumptionSummaryBinding bind(@NonNull View rootView) {
    // Uses View.findViewById, which also checks the root itself, unlike the child-only
    // ViewBindings lookup used by the other bindings.
    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
    if (recyclerView == null) {
      // The ID name is written into the message literally, so no resource lookup is needed on
      // failure.
      throw new NullPointerException("Missing required view with ID: recyclerView");
    }
    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new VConsumptionSummaryBinding((ConstraintLayout) rootView, recyclerView);
  }
}
