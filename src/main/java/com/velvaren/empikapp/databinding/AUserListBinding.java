/*
 * Wraps one inflated layout whose root is a ConstraintLayout and keeps final references to its
 * toolbar, search view, list, progress bar and two text views, so callers never call findViewById
 * themselves. Both inflate overloads inflate the layout and pass the root to bind, which also
 * serves callers that already hold a view tree. bind resolves every required child id in a fixed
 * order and builds the instance only when all are present; otherwise it throws naming the first
 * absent id.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.ui.search.view.SearchView;
import com.velvaren.empikapp.view.common.VelvarenToolbarView;

public final class AUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final VelvarenToolbarView toolbar;

  private AUserListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
                           @NonNull TextView secondText, @NonNull ConstraintLayout container,
                           @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
                           @NonNull SearchView searchView, @NonNull VelvarenToolbarView toolbar) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.container = container;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater derive layout params from it
    // while attaching stays a separate step; attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.N, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AUserListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block with id still set to the id just searched; if vk and wk
    // are found but xk is not, the message names xk.
    missingId: {
      id = R.id.vk;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.wk;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout, before the later ids
      // are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.xk;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.yk;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.zk;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.Ak;
      VelvarenToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AUserListBinding((ConstraintLayout) rootView, firstText, secondText, container,
          progressBar, recyclerView, searchView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
