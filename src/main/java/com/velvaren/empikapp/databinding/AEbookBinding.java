/*
 * Binds the a_ebook layout: a ConstraintLayout root with two required children, a BottomActionView
 * and a FrameLayout. inflate builds the tree and bind looks up both children in order. bind throws
 * a NullPointerException naming the first id it cannot find.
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
import com.velvaren.norlenex.design.views.bottomsheet.BottomActionView;

/**
 * Views of the a_ebook layout: the fragment container (R.id.o5) that also anchors snackbars, and the bottom action view.
 */
public final class AEbookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomActionView bottomActionView;

  @NonNull
  public final FrameLayout frameLayout;

  private AEbookBinding(@NonNull ConstraintLayout rootView, @NonNull BottomActionView bottomActionView, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.bottomActionView = bottomActionView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AEbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_ebook, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AEbookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomActionView;
      BottomActionView bottomActionView = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionView == null) {
        break missingId;
      }

      // The field name frameLayout does not follow the id. What must exist in the layout is a
      // FrameLayout under R.id.o5.
      id = R.id.o5;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // If the given root is not a ConstraintLayout, this throws ClassCastException, and it does
      // so only after both lookups have succeeded.
      return new AEbookBinding((ConstraintLayout) rootView, bottomActionView, frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
