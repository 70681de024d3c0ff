/*
 * Holds typed references to a small layout whose root is a ConstraintLayout: the root itself, a
 * list and a toolbar. The inflate overloads inflate the layout and call bind. bind takes the root
 * by casting, then resolves the two children by id, throwing with the resource name of whichever
 * is missing first.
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
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.VelvarenToolbarView;

public final class AChaptersBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind assigns it from the root rather than from a child
   * lookup.
   */
  public final ConstraintLayout container;

  public final RecyclerView list;

  public final VelvarenToolbarView toolbar;

  private AChaptersBinding(ConstraintLayout rootView, ConstraintLayout container,
      RecyclerView list, VelvarenToolbarView toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AChaptersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AChaptersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the inflated root, not the parent. The explicit
    // addView attaches it, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AChaptersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before either child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.c3;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.d3;
      VelvarenToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AChaptersBinding((ConstraintLayout) rootView, container, list, toolbar);
    }
    // id is the one set just before the failed lookup. If the list is found but the toolbar is
    // not, the message names R.id.d3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
