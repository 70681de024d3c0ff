/*
 * Binds a layout with a FrameLayout root to its children: an image view, a content
 * ConstraintLayout, a coordinator layout that can lock touch events, a progress frame, two
 * progress bars, a page indicator, a RecyclerView, a Fresco SimpleDraweeView and a ViewPager.
 * inflate creates the layout and passes its root to bind. bind finds each child by id in a fixed
 * order and throws NullPointerException naming the first one that is missing. If bind returns,
 * every public field refers to a real view.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.CoordinatorLayoutWithTouchEventsLock;
import com.velvaren.empikapp.view.common.VelvarenCirclePageIndicator;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ATrendsOrInspirationsBinding implements ViewBinding {
  /**
   * Private; getRoot returns it. bind also stores the same object in frameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Not looked up by id. It is the root cast to FrameLayout, so it is the same object as rootView.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CoordinatorLayoutWithTouchEventsLock coordinatorLayout;

  @NonNull
  public final FrameLayout progressFrame;

  /**
   * One of two ProgressBar fields, told apart only by id. progressBar2 is the other.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final VelvarenCirclePageIndicator pageIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SimpleDraweeView imageDraweeView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ProgressBar progressBar2;

  /**
   * Private, so instances are only built by bind once every lookup has succeeded.
   */
  private ATrendsOrInspirationsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout frameLayout,
      @NonNull CoordinatorLayoutWithTouchEventsLock coordinatorLayout,
      @NonNull FrameLayout progressFrame, @NonNull ProgressBar progressBar,
      @NonNull VelvarenCirclePageIndicator pageIndicator, @NonNull RecyclerView recyclerView,
      @NonNull SimpleDraweeView imageDraweeView, @NonNull ViewPager viewPager,
      @NonNull ProgressBar progressBar2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.progressFrame = progressFrame;
    this.progressBar = progressBar;
    this.pageIndicator = pageIndicator;
    this.recyclerView = recyclerView;
    this.imageDraweeView = imageDraweeView;
    this.viewPager = viewPager;
    this.progressBar2 = progressBar2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ATrendsOrInspirationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ATrendsOrInspirationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching happens on the next line and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.M, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ATrendsOrInspirationsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // id changes before each lookup, so a break leaves it naming the view that was missing. For
      // example, if the image view and content layout are found but the coordinator layout is not,
      // id holds R.id.fk.
      id = R.id.dk;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ek;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout. This cast runs after the first two lookups, so a missing
      // image view or content layout is reported before a wrong root type.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.fk;
      // findChildViewById returns whatever type the variable asks for. A view of another type
      // under this id fails with ClassCastException when it is assigned.
      CoordinatorLayoutWithTouchEventsLock coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.gk;
      FrameLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = R.id.hk;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ik;
      VelvarenCirclePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.jk;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.kk;
      // The SimpleDraweeView type comes from the Fresco library. Only its presence is checked.
      SimpleDraweeView imageDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (imageDraweeView == null) {
        break missingId;
      }

      id = R.id.lk;
      // Found like the others. No adapter or indicator wiring happens here; that is left to the
      // code that uses the binding.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.mk;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed both as rootView and as
      // frameLayout.
      return new ATrendsOrInspirationsBinding((FrameLayout) rootView, imageView, contentLayout,
          frameLayout, coordinatorLayout, progressFrame, progressBar, pageIndicator, recyclerView,
          imageDraweeView, viewPager, progressBar2);
    }
    // getResourceName turns the stored id into a readable name, so the exception points at the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
