/*
 * Binds the search bar layout: a ConstraintLayout root holding a text field, a divider, and start,
 * end and action icons. A caller gets an instance from inflate, which inflates the layout and
 * delegates to bind, or from bind on a view it already has. bind resolves the five children by ID
 * and throws with the resource name of the first absent one, so no field of a returned binding is
 * null.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class VSearchBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView actionIconView;

  @NonNull
  public final ImageView endIconView;

  @NonNull
  public final ImageView startIconView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final View dividerView;

  private VSearchBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView actionIconView,
      @NonNull ImageView endIconView, @NonNull ImageView startIconView,
      @NonNull EditText searchEditText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.actionIconView = actionIconView;
    this.endIconView = endIconView;
    this.startIconView = startIconView;
    this.searchEditText = searchEditText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here gives the root layout params sized for that parent even when it is not
    // attached. attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.v_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VSearchBarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The divider is checked first and the action icon last. When several views are missing,
      // only the earliest in this order is reported.
      id = R.id.zh;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.Ah;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.Bh;
      ImageView startIconView = ViewBindings.findChildViewById(rootView, id);
      if (startIconView == null) {
        break missingId;
      }

      id = R.id.Ch;
      ImageView endIconView = ViewBindings.findChildViewById(rootView, id);
      if (endIconView == null) {
        break missingId;
      }

      id = R.id.Dh;
      ImageView actionIconView = ViewBindings.findChildViewById(rootView, id);
      if (actionIconView == null) {
        break missingId;
      }

      // contentLayout needs no lookup: it is the root cast to ConstraintLayout, the same object
      // getRoot() returns.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // endIconView, startIconView and actionIconView are all ImageViews. The argument order must
      // match the constructor's parameters exactly, or icons would be bound to the wrong fields
      // without any error.
      return new VSearchBarBinding((ConstraintLayout) rootView, contentLayout, actionIconView,
          endIconView, startIconView, searchEditText, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
