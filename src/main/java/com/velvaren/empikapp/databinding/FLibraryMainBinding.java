/*
 * Binds the large R.layout.f_library_main hierarchy, whose root is a
 * VerticalOnlySwipeRefreshLayout. It covers images, header, body and footer layouts, a banner,
 * visibility groups, three RecyclerViews, filters, a placeholder, text views, a progress bar, a
 * nested-scroll coordinator, a search view and an app bar. inflate builds the tree and calls bind.
 * bind resolves 23 children one by one and casts the root once for the refresh layout. Binding is
 * all-or-nothing: either every final field is non-null, or bind throws a NullPointerException
 * naming the first missing ID. The refresh layout field and getRoot return the same instance.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.ui.search.view.SearchView;
import com.velvaren.empikapp.view.common.nodataplaceholder.NoDataPlaceholderView;
import com.velvaren.empikapp.view.filter.LibraryFiltersView;
import com.velvaren.norlenex.design.views.BottomBannerView;
import com.velvaren.norlenex.design.views.NestedScrollCoordinatorLayout;
import com.velvaren.norlenex.design.views.VerticalOnlySwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class FLibraryMainBinding implements ViewBinding {
  @NonNull
  private final VerticalOnlySwipeRefreshLayout rootView;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final BottomBannerView bannerView;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView middleImage;

  /**
   * A ConstraintLayout Group, which changes the visibility of the views it references together.
   * Toggling this field affects all of them, not a single view.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final LibraryFiltersView filtersView;

  @NonNull
  public final View spacer;

  @NonNull
  public final Group placeholderGroup;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final RecyclerView gridRecycler;

  @NonNull
  public final NoDataPlaceholderView placeholder;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView, which bind casts into both fields.
   */
  @NonNull
  public final VerticalOnlySwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView mainRecycler;

  @NonNull
  public final NestedScrollCoordinatorLayout coordinatorLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Stores references only, with no lookups or checks. That is why bind is the only path that
   * builds an instance. Several parameters share a type: four ImageViews, three RecyclerViews,
   * three ConstraintLayouts, two Groups and two TextViews. Order mistakes among them compile and
   * bind the wrong views.
   */
  private FLibraryMainBinding(@NonNull VerticalOnlySwipeRefreshLayout rootView,
      @NonNull ImageView topImage, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout bodyLayout, @NonNull BottomBannerView bannerView,
      @NonNull ConstraintLayout footerLayout, @NonNull ImageView middleImage,
      @NonNull Group contentGroup, @NonNull RecyclerView listRecycler,
      @NonNull LibraryFiltersView filtersView, @NonNull View spacer,
      @NonNull Group placeholderGroup, @NonNull ImageView bottomImage,
      @NonNull RecyclerView gridRecycler, @NonNull NoDataPlaceholderView placeholder,
      @NonNull ImageView emptyImage, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ProgressBar progressBar,
      @NonNull VerticalOnlySwipeRefreshLayout refreshLayout, @NonNull RecyclerView mainRecycler,
      @NonNull NestedScrollCoordinatorLayout coordinatorLayout, @NonNull SearchView searchView,
      @NonNull AppBarLayout appBar) {
    this.rootView = rootView;
    this.topImage = topImage;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.bannerView = bannerView;
    this.footerLayout = footerLayout;
    this.middleImage = middleImage;
    this.contentGroup = contentGroup;
    this.listRecycler = listRecycler;
    this.filtersView = filtersView;
    this.spacer = spacer;
    this.placeholderGroup = placeholderGroup;
    this.bottomImage = bottomImage;
    this.gridRecycler = gridRecycler;
    this.placeholder = placeholder;
    this.emptyImage = emptyImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.mainRecycler = mainRecycler;
    this.coordinatorLayout = coordinatorLayout;
    this.searchView = searchView;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public VerticalOnlySwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FLibraryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params without being attached to it. With attachToParent
    // true, addView needs a non-null parent or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.f_library_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FLibraryMainBinding bind(@NonNull View rootView) {
    // id tracks the most recent lookup across all 23 steps, so the error after the block always
    // names the one that failed.
    int id;
    missingId: {
      // Lookups stop at the first null. If both the top image and the progress bar were missing,
      // only R.id.H7 would be reported, and fixing it would then reveal the next.
      id = R.id.H7;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.I7;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.J7;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.K7;
      BottomBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.L7;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.M7;
      ImageView middleImage = ViewBindings.findChildViewById(rootView, id);
      if (middleImage == null) {
        break missingId;
      }

      id = R.id.N7;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.O7;
      RecyclerView listRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listRecycler == null) {
        break missingId;
      }

      id = R.id.P7;
      LibraryFiltersView filtersView = ViewBindings.findChildViewById(rootView, id);
      if (filtersView == null) {
        break missingId;
      }

      // A plain View lookup, so only the ID's presence is checked, not the view's class.
      id = R.id.o8;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.p8;
      Group placeholderGroup = ViewBindings.findChildViewById(rootView, id);
      if (placeholderGroup == null) {
        break missingId;
      }

      id = R.id.q8;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.r8;
      RecyclerView gridRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gridRecycler == null) {
        break missingId;
      }

      // Uses the same ID, R.id.s8, that FLibraryBinding uses for its placeholder. Each bind
      // searches only the root it is given.
      id = R.id.s8;
      NoDataPlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.u8;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.v8;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.w8;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.x8;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast comes after 17 lookups, so a missing child earlier in the list is reported first.
      // A root that is not a VerticalOnlySwipeRefreshLayout throws ClassCastException only once
      // all those views are found.
      VerticalOnlySwipeRefreshLayout refreshLayout = (VerticalOnlySwipeRefreshLayout) rootView;

      id = R.id.y8;
      RecyclerView mainRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mainRecycler == null) {
        break missingId;
      }

      id = R.id.z8;
      NestedScrollCoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.A8;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.G8;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The 24 arguments line up one-to-one with the constructor parameters. With the repeated
      // ImageView, RecyclerView, ConstraintLayout, Group and TextView types, any reordering must
      // be mirrored in the constructor, or fields end up pointing at the wrong views.
      return new FLibraryMainBinding((VerticalOnlySwipeRefreshLayout) rootView, topImage,
          headerLayout, bodyLayout, bannerView, footerLayout, middleImage, contentGroup,
          listRecycler, filtersView, spacer, placeholderGroup, bottomImage, gridRecycler,
          placeholder, emptyImage, titleText, subtitleText, progressBar, refreshLayout,
          mainRecycler, coordinatorLayout, searchView, appBar);
    }
    // Only reachable through a break. id then holds the failed lookup's ID, and getResourceName
    // turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
