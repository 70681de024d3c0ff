/*
 * Binds R.layout.f_library, a CoordinatorLayout root with an app bar, a divider, a no-data
 * placeholder, a view pager and a tab layout. inflate creates the tree and hands the root to bind.
 * bind resolves each child in order and packs them into the final fields. A missing child makes it
 * throw a NullPointerException that names that child's resource. getRoot and container return the
 * same root view.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.VelvarenTabLayout;
import com.velvaren.empikapp.view.common.NoSwipeViewPager;
import com.velvaren.empikapp.view.common.nodataplaceholder.NoDataPlaceholderView;
import com.google.android.material.appbar.AppBarLayout;

public final class FLibraryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View divider;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final NoDataPlaceholderView noDataPlaceholder;

  @NonNull
  public final NoSwipeViewPager pager;

  @NonNull
  public final VelvarenTabLayout tabLayout;

  private FLibraryBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull View divider, @NonNull CoordinatorLayout container,
      @NonNull NoDataPlaceholderView noDataPlaceholder, @NonNull NoSwipeViewPager pager,
      @NonNull VelvarenTabLayout tabLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.divider = divider;
    this.container = container;
    this.noDataPlaceholder = noDataPlaceholder;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields correct layout params. The addView
    // that follows performs the attach when requested, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.f_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FLibraryBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error below can name whichever view was absent.
    int id;
    missingId: {
      id = R.id.w7;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.x7;
      // Declared as a plain View, so this step only checks that a view with the ID exists, not its
      // class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Cast from the root, not looked up. A root of another type throws ClassCastException once
      // the first two lookups have succeeded.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      // R.id.s8 is also the ID that FLibraryMainBinding uses for its placeholder. Each binding
      // searches only its own root's descendants, so the two lookups stay separate.
      id = R.id.s8;
      NoDataPlaceholderView noDataPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noDataPlaceholder == null) {
        break missingId;
      }

      id = R.id.t8;
      NoSwipeViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.F8;
      VelvarenTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. No two parameters share a type, so a
      // misordering fails to compile.
      return new FLibraryBinding((CoordinatorLayout) rootView, appBar, divider, container,
          noDataPlaceholder, pager, tabLayout);
    }
    // For example, if the pager is missing, id equals R.id.t8 here, and the exception names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
