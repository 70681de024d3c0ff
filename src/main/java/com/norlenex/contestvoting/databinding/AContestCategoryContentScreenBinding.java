/*
 * Wraps a layout whose root is a ConstraintLayout and exposes its list and toolbar views as
 * fields. inflate builds the view tree, optionally attaches it, then calls bind. bind resolves
 * both children by id and fails with the name of the first one that is absent.
 */
package com.norlenex.contestvoting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import com.norlenex.contestvoting.R;

public final class AContestCategoryContentScreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final VelvarenToolbarView toolbar;

  private AContestCategoryContentScreenBinding(ConstraintLayout rootView,
      RecyclerView recyclerView, VelvarenToolbarView toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AContestCategoryContentScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AContestCategoryContentScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AContestCategoryContentScreenBinding bind(View rootView) {
    int id;
    // The lookups run in order. The first null exits the labelled block with id still holding that
    // view's id, and the lookups after it are skipped.
    missingId: {
      id = R.id.h;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.i;
      VelvarenToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a wrongly typed root throws
      // ClassCastException only once the id checks have passed.
      return new AContestCategoryContentScreenBinding((ConstraintLayout) rootView, recyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
