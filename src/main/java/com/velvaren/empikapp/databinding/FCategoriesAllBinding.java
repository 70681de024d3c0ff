/*
 * Binds the all-categories layout to four typed child views under a LinearLayout root. inflate
 * builds the tree and passes its root to bind, which fetches frameLock, progressBar, recyclerView
 * and searchView in that order. bind throws at the first one that is absent, so a returned binding
 * has every field non-null.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.ui.search.view.GlobalSearchView;
import com.velvaren.empikapp.view.common.FrameLayoutWithTouchEventsLock;

public final class FCategoriesAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayoutWithTouchEventsLock frameLock;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GlobalSearchView searchView;

  /**
   * Private, so bind is the only caller, and it supplies only non-null views.
   */
  private FCategoriesAllBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayoutWithTouchEventsLock frameLock, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull GlobalSearchView searchView) {
    this.rootView = rootView;
    this.frameLock = frameLock;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated with attachToRoot false so the result is this layout's own root; it is added to
   * parent only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FCategoriesAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_categories_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FCategoriesAllBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which names it in the exception.
    int id;
    // Example: if categories_recycler_view is absent, id holds that id at the break, and
    // categories_search_view is never looked up.
    missingId: {
      id = R.id.categories_frame_lock;
      FrameLayoutWithTouchEventsLock frameLock = ViewBindings.findChildViewById(rootView, id);
      if (frameLock == null) {
        break missingId;
      }

      id = R.id.categories_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.categories_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.categories_search_view;
      GlobalSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all four checks, so a wrong root type
      // surfaces as ClassCastException only when all the children are found.
      return new FCategoriesAllBinding((LinearLayout) rootView, frameLock, progressBar,
          recyclerView, searchView);
    }
    // Turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
