/*
 * Holds a FilterProductsButton and a SortByButton separated by a plain divider view inside a
 * ConstraintLayout root. inflate builds the tree from a layout resource and passes it to bind.
 * bind resolves the three children by id and returns the binding only when all are found;
 * otherwise it throws, naming the first absent id.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.filter.FilterProductsButton;
import com.velvaren.empikapp.view.filter.SortByButton;

public final class VFilterProductsBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FilterProductsButton filterButton;

  @NonNull
  public final View divider;

  @NonNull
  public final SortByButton sortButton;

  private VFilterProductsBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FilterProductsButton filterButton, @NonNull View divider,
      @NonNull SortByButton sortButton) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.divider = divider;
    this.sortButton = sortButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VFilterProductsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root, not parent; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.p2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VFilterProductsBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    missingId: {
      // Example: if filterButton is found but the divider is missing, id remains R.id.e6 at the
      // break, and sortButton is never searched.
      id = R.id.d6;
      // The assignment casts the generic lookup result, so a view of another class with this id
      // throws a ClassCastException rather than the missing-view error.
      FilterProductsButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.e6;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.f6;
      SortByButton sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root other than a ConstraintLayout fails here with a
      // ClassCastException.
      return new VFilterProductsBarBinding((ConstraintLayout) rootView, filterButton, divider,
          sortButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
