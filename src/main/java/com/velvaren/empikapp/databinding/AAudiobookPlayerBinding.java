/*
 * View binding for an audiobook player layout rooted in a FrameLayout. It exposes the toolbar,
 * player view, cover pager, loading view, progress bar, bottom action view, connection banner, a
 * text view, a guideline and a constraint layout. inflate builds the tree and delegates to bind.
 * bind resolves ten children by id in a fixed order and throws a NullPointerException naming the
 * first one not found. The container field is the root itself, not a separate child.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.ui.audiobook.loader.AudiobookLoadingView;
import com.velvaren.empikapp.ui.audiobook.view.AudiobookCoverPager;
import com.velvaren.empikapp.view.audiobook.AudioBookPlayerView;
import com.velvaren.empikapp.view.audiobook.AudioBookToolbarView;
import com.velvaren.norlenex.design.views.ConnectionQualityBanner;
import com.velvaren.norlenex.design.views.bottomsheet.BottomActionView;

public final class AAudiobookPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AudioBookToolbarView toolbar;

  @NonNull
  public final AudioBookPlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BottomActionView bottomActionView;

  @NonNull
  public final AudiobookCoverPager coverPager;

  @NonNull
  public final ConnectionQualityBanner connectionQualityBanner;

  @NonNull
  public final AudiobookLoadingView loadingView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private AAudiobookPlayerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView,
      @NonNull Guideline guideline, @NonNull AudioBookToolbarView toolbar,
      @NonNull AudioBookPlayerView playerView, @NonNull ProgressBar progressBar,
      @NonNull BottomActionView bottomActionView, @NonNull AudiobookCoverPager coverPager,
      @NonNull ConnectionQualityBanner connectionQualityBanner,
      @NonNull AudiobookLoadingView loadingView) {
    this.rootView = rootView;
    this.container = container;
    this.constraintLayout = constraintLayout;
    this.textView = textView;
    this.guideline = guideline;
    this.toolbar = toolbar;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.bottomActionView = bottomActionView;
    this.coverPager = coverPager;
    this.connectionQualityBanner = connectionQualityBanner;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AAudiobookPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AAudiobookPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards still gives it the parent's
    // layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AAudiobookPlayerBinding bind(@NonNull View rootView) {
    // Lookups run in id order, not field order, and id is set before each one so the error after
    // the block reports whichever view was missing first. For example, if only the cover pager is
    // absent, the loading view is found first and the message names the cover pager's id.
    int id;
    missingId: {
      id = R.id.b0;
      AudiobookLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.c0;
      AudiobookCoverPager coverPager = ViewBindings.findChildViewById(rootView, id);
      if (coverPager == null) {
        break missingId;
      }

      // No lookup here: the root is cast, and a root that is not a FrameLayout throws
      // ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.g0;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.j0;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.k0;
      AudioBookPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.n0;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.o0;
      BottomActionView bottomActionView = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionView == null) {
        break missingId;
      }

      id = R.id.p0;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.v0;
      AudioBookToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.j3;
      ConnectionQualityBanner connectionQualityBanner = ViewBindings.findChildViewById(rootView, id);
      if (connectionQualityBanner == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so every argument is non-null as the
      // annotations require; arguments follow the constructor's parameter order, not lookup order.
      return new AAudiobookPlayerBinding((FrameLayout) rootView, container, constraintLayout,
          textView, guideline, toolbar, playerView, progressBar, bottomActionView, coverPager,
          connectionQualityBanner, loadingView);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
