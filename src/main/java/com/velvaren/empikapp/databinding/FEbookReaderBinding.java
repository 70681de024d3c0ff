/*
 * Binds the views of R.layout.f_ebook_reader: a bottom bar, a toolbar, a content web view, and
 * first-chapter, skeleton and shimmer placeholder views under a ConstraintLayout root. inflate
 * creates the tree from the layout and delegates to bind. bind resolves the six children in a
 * fixed order and returns a fully populated instance. Otherwise it throws a NullPointerException
 * naming the first child that is missing. Every public field is final and non-null once bind
 * returns, so callers can use them without null checks.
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
import com.velvaren.norlenex.design.views.placeholder.EbookPlaceholderShimmerContainerView;
import com.velvaren.norlenex.design.views.placeholder.EbookReaderFirstChapterPlaceholderView;
import com.velvaren.norlenex.design.views.placeholder.EbookReaderSkeletonPlaceholderView;
import com.melsavia.empikebookreader.content.ReaderContentWebView;
import com.melsavia.empikebookreader.reader.view.bottombar.EbookReaderBottomBarView;
import com.melsavia.empikebookreader.reader.view.toolbar.EbookReaderToolbarView;

public final class FEbookReaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EbookReaderBottomBarView bottomBar;

  @NonNull
  public final EbookReaderFirstChapterPlaceholderView firstChapterPlaceholder;

  /**
   * Refers to the same view as rootView and is exposed under its own name alongside the children.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EbookReaderSkeletonPlaceholderView skeletonPlaceholder;

  @NonNull
  public final EbookPlaceholderShimmerContainerView shimmerContainer;

  @NonNull
  public final EbookReaderToolbarView toolbar;

  @NonNull
  public final ReaderContentWebView contentWebView;

  private FEbookReaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EbookReaderBottomBarView bottomBar,
      @NonNull EbookReaderFirstChapterPlaceholderView firstChapterPlaceholder,
      @NonNull ConstraintLayout container,
      @NonNull EbookReaderSkeletonPlaceholderView skeletonPlaceholder,
      @NonNull EbookPlaceholderShimmerContainerView shimmerContainer,
      @NonNull EbookReaderToolbarView toolbar, @NonNull ReaderContentWebView contentWebView) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.firstChapterPlaceholder = firstChapterPlaceholder;
    this.container = container;
    this.skeletonPlaceholder = skeletonPlaceholder;
    this.shimmerContainer = shimmerContainer;
    this.toolbar = toolbar;
    this.contentWebView = contentWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FEbookReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent shape the root's layout params.
    // The explicit addView then attaches it when asked, which requires a non-null parent in that
    // case.
    View root = inflater.inflate(R.layout.f_ebook_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FEbookReaderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup one shared exit, so the error is built in one
    // place however many views are checked.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so only one missing ID is
      // reported even when several are absent.
      id = R.id.q5;
      EbookReaderBottomBarView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.r5;
      EbookReaderFirstChapterPlaceholderView firstChapterPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (firstChapterPlaceholder == null) {
        break missingId;
      }

      // Taken directly from the root instead of looked up. It is a cast, so a root of another type
      // throws ClassCastException at this point.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.s5;
      EbookReaderSkeletonPlaceholderView skeletonPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (skeletonPlaceholder == null) {
        break missingId;
      }

      id = R.id.t5;
      EbookPlaceholderShimmerContainerView shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.u5;
      EbookReaderToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v5;
      ReaderContentWebView contentWebView = ViewBindings.findChildViewById(rootView, id);
      if (contentWebView == null) {
        break missingId;
      }

      // Each argument must sit in the position of the matching constructor parameter. The views
      // here all have distinct types, so a swap would not compile.
      return new FEbookReaderBinding((ConstraintLayout) rootView, bottomBar,
          firstChapterPlaceholder, container, skeletonPlaceholder, shimmerContainer, toolbar,
          contentWebView);
    }
    // id still holds the value set just before the failed lookup, so the resource name shown is
    // the missing view's own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
