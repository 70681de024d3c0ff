/*
 * Binds R.layout.f_ebook_search, whose ConstraintLayout root contains a touch-lock frame, a search
 * view and a content frame. inflate builds the tree and calls bind. bind casts the root first and
 * then resolves the three children by ID. The result holds final, non-null references, and a
 * missing child makes bind throw a NullPointerException with that child's resource name.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.ui.search.view.EbookSearchView;
import com.velvaren.empikapp.view.common.FrameLayoutWithTouchEventsLock;

public final class FEbookSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayoutWithTouchEventsLock touchLock;

  @NonNull
  public final EbookSearchView searchView;

  @NonNull
  public final FrameLayout contentFrame;

  private FEbookSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayoutWithTouchEventsLock touchLock,
      @NonNull EbookSearchView searchView, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.container = container;
    this.touchLock = touchLock;
    this.searchView = searchView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FEbookSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView. When it is false, the
    // caller stays responsible for adding getRoot() to a hierarchy.
    View root = inflater.inflate(R.layout.f_ebook_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FEbookSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before any lookup, so a wrong root type throws ClassCastException even
      // if every child exists. id is still unassigned here, but each break below follows an
      // assignment, so id is always set when it is read.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.w5;
      FrameLayoutWithTouchEventsLock touchLock = ViewBindings.findChildViewById(rootView, id);
      if (touchLock == null) {
        break missingId;
      }

      id = R.id.x5;
      EbookSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.y5;
      // The FrameLayout type is checked only by the implicit cast on assignment, so a view with
      // this ID of a non-FrameLayout class throws ClassCastException.
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      return new FEbookSearchBinding((ConstraintLayout) rootView, container, touchLock, searchView,
          contentFrame);
    }
    // Only the first missing ID is named. If the touch lock and the search view were both absent,
    // only R.id.w5 would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
