/*
 * Wraps the view tree of R.layout.f_ebook_loader, a ConstraintLayout root, and exposes its loading
 * view, secondary button, guideline and book cover view as typed final fields. inflate builds the
 * tree and passes the root to bind. bind finds each child by ID, then stores them through the
 * private constructor. If any child is absent, bind stops at the first missing one and throws a
 * NullPointerException that names that ID. Callers keep the returned object and read its fields
 * rather than searching the tree again.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.BookCoverView;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;
import com.melsavia.empikebookreader.loader.view.EBookLoadingView;

public final class FEbookLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EBookLoadingView loadingView;

  @NonNull
  public final VelvarenSecondaryButton secondaryButton;

  /**
   * Same object as rootView: bind takes both from the single root it receives.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final BookCoverView coverView;

  private FEbookLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EBookLoadingView loadingView, @NonNull VelvarenSecondaryButton secondaryButton,
      @NonNull ConstraintLayout container, @NonNull Guideline guideline,
      @NonNull BookCoverView coverView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.secondaryButton = secondaryButton;
    this.container = container;
    this.guideline = guideline;
    this.coverView = coverView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FEbookLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Attaching is
    // left false here and done by addView below. When attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.f_ebook_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FEbookLoaderBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup, so after a break it names the view that was not
    // found. Each assignment therefore has to come before its lookup.
    int id;
    missingId: {
      id = R.id.h5;
      EBookLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.i5;
      VelvarenSecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root doubles as the container and needs no lookup. A root that is not a
      // ConstraintLayout fails here with a ClassCastException rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.j5;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.k5;
      BookCoverView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      return new FEbookLoaderBinding((ConstraintLayout) rootView, loadingView, secondaryButton,
          container, guideline, coverView);
    }
    // Reached only through a break. For example, if the R.id.i5 lookup returns null, id still
    // equals R.id.i5, and the message carries that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
