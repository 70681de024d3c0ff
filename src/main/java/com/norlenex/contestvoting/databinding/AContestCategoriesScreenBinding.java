/*
 * Holds typed references to the views of one inflated layout, so callers avoid repeated lookups.
 * inflate creates the view tree from a layout resource, optionally adds it to a parent, and passes
 * it to bind. bind finds each required child by id and throws if any is absent; the root itself
 * also serves as the container field.
 */
package com.norlenex.contestvoting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import com.norlenex.contestvoting.R;

public final class AContestCategoriesScreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout frameLayout;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final ConstraintLayout container;

  public final VelvarenToolbarView toolbar;

  private AContestCategoriesScreenBinding(ConstraintLayout rootView,
      FrameLayout frameLayout, ProgressBar progressBar,
      RecyclerView recyclerView, ConstraintLayout container,
      VelvarenToolbarView toolbar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout parameters are applied and nothing is attached.
   */
  public static AContestCategoriesScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AContestCategoriesScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the root is added afterwards
    // with addView, so bind still receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AContestCategoriesScreenBinding bind(View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves the id of the first
    // missing view. For example, if the progress bar lookup fails, id holds R.id.f and the message
    // names that resource.
    missingId: {
      id = R.id.a;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.f;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.g;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The container is the root view itself, cast and not looked up, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.j;
      VelvarenToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AContestCategoriesScreenBinding((ConstraintLayout) rootView, frameLayout,
          progressBar, recyclerView, container, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
