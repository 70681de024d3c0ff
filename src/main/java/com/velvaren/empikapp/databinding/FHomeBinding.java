/*
 * Binds R.layout.f_home, a CoordinatorLayout root holding an app bar, a divider, a
 * SimpleDraweeView image, a view pager and a tab layout. inflate creates the hierarchy and
 * forwards its root to bind. bind resolves the five children in order and builds the holder
 * through the private constructor. Any missing child ends binding with a NullPointerException that
 * names it. The root is exposed both through getRoot and through the container field.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

public final class FHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View divider;

  /**
   * Same instance as rootView. bind casts the one root into both.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final NoSwipeViewPager pager;

  @NonNull
  public final VelvarenTabLayout tabLayout;

  private FHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull View divider, @NonNull CoordinatorLayout container,
      @NonNull SimpleDraweeView image, @NonNull NoSwipeViewPager pager,
      @NonNull VelvarenTabLayout tabLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.divider = divider;
    this.container = container;
    this.image = image;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach false lets the inflater apply the parent's layout params
    // without attaching the root. The explicit addView below then attaches it, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.f_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FHomeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null leaves this block through break, skipping the constructor
    // call and falling through to the error below.
    missingId: {
      id = R.id.s6;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.t6;
      // Typed as a plain View, so any view class with this ID satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Cast rather than looked up. If the root is not a CoordinatorLayout this throws
      // ClassCastException, but only after the app bar and divider were found.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.u6;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.v6;
      NoSwipeViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.w6;
      VelvarenTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter. It is the same object as
      // container, which has already passed the cast.
      return new FHomeBinding((CoordinatorLayout) rootView, appBar, divider, container, image, pager,
          tabLayout);
    }
    // id holds the ID whose lookup failed last. getResourceName turns it into a readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
