/*
 * Holds typed references to the views of one inflated layout whose root is a CoordinatorLayout, so
 * callers reach its app bar, image, list, placeholder, progress, buttons, texts, toolbar and
 * touch-locking container without repeated lookups. Both inflate overloads end in bind, which can
 * also be called directly on a view inflated elsewhere. bind checks thirteen child ids in a fixed
 * order and takes one more reference by casting the root itself. The result is either a fully
 * populated instance or an exception naming the first missing id.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.CoordinatorLayoutWithTouchEventsLock;
import com.velvaren.empikapp.view.common.nodataplaceholder.NoDataPlaceholderView;
import com.velvaren.norlenex.design.views.VelvarenDraweeView;
import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import com.velvaren.norlenex.design.views.buttons.VelvarenTertiaryButton;
import com.google.android.material.appbar.AppBarLayout;

public final class ACategoryBinding implements ViewBinding {
  /**
   * The same object as coordinatorRoot, because bind passes the one cast root view into both
   * constructor slots.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final VelvarenDraweeView image;

  /**
   * Unlike coordinatorRoot, this is a separate child found by its own id, not the root.
   */
  public final CoordinatorLayout coordinator;

  public final ConstraintLayout container;

  public final FrameLayout frame;

  public final NoDataPlaceholderView placeholder;

  public final ProgressBar progress;

  public final RecyclerView list;

  /**
   * Not looked up by id: bind assigns it by casting the root. ViewBindings.findChildViewById
   * searches only below the root, so the root could not be found that way.
   */
  public final CoordinatorLayout coordinatorRoot;

  public final VelvarenTertiaryButton button;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ConstraintLayout contentLayout;

  public final VelvarenToolbarView toolbar;

  public final CoordinatorLayoutWithTouchEventsLock touchLock;

  /**
   * Only bind calls this, once every lookup has succeeded, so each public field is non-null and
   * never reassigned.
   */
  private ACategoryBinding(CoordinatorLayout rootView, AppBarLayout appBar, VelvarenDraweeView image,
      CoordinatorLayout coordinator, ConstraintLayout container, FrameLayout frame,
      NoDataPlaceholderView placeholder, ProgressBar progress, RecyclerView list,
      CoordinatorLayout coordinatorRoot, VelvarenTertiaryButton button, TextView titleText,
      TextView subtitleText, ConstraintLayout contentLayout, VelvarenToolbarView toolbar,
      CoordinatorLayoutWithTouchEventsLock touchLock) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.image = image;
    this.coordinator = coordinator;
    this.container = container;
    this.frame = frame;
    this.placeholder = placeholder;
    this.progress = progress;
    this.list = list;
    this.coordinatorRoot = coordinatorRoot;
    this.button = button;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.touchLock = touchLock;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ACategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ACategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that bind gets the inflated root itself, which the cast below
    // needs; the optional addView then attaches it. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.j, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ACategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every failed lookup breaks out of this block to the code that throws, so only a complete set
    // of views reaches the constructor.
    missingId: {
      id = R.id.G2;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.H2;
      VelvarenDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.I2;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.J2;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.K2;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.L2;
      NoDataPlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.M2;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.N2;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast sits between lookups. If the root is some other ViewGroup, a missing view among
      // the first eight is still reported by id, but otherwise a ClassCastException is thrown here
      // before the later ids are checked.
      CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;

      id = R.id.O2;
      VelvarenTertiaryButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.P2;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Q2;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.R2;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.S2;
      VelvarenToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is the last check, so if it is the only view missing, the exception names this id.
      id = R.id.y3;
      CoordinatorLayoutWithTouchEventsLock touchLock = ViewBindings.findChildViewById(rootView, id);
      if (touchLock == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView slot, so it and coordinatorRoot hold the
      // same reference.
      return new ACategoryBinding((CoordinatorLayout) rootView, appBar, image, coordinator,
          container, frame, placeholder, progress, list, coordinatorRoot, button, titleText,
          subtitleText, contentLayout, toolbar, touchLock);
    }
    // id holds the value assigned just before the failed lookup. If R.id.P2 is missing while all
    // earlier lookups succeed, the message ends with R.id.P2's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
