/*
 * Holds typed references to the views of one inflated layout whose root is a CoordinatorLayout:
 * several texts, a toolbar, two lists, a primary button and a progress bar. The inflate overloads
 * inflate the layout and call bind, which can also be used directly on an already inflated view.
 * bind resolves nine children by id in a fixed order and builds the instance only when all are
 * found. Otherwise it throws with the resource name of the first missing id.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;

public final class ADevicesBinding implements ViewBinding {
  /**
   * The view given to bind, returned unchanged by getRoot.
   */
  private final CoordinatorLayout rootView;

  public final TextView firstText;

  public final TextView secondText;

  public final VelvarenToolbarView toolbar;

  /**
   * firstList and list are two separate RecyclerView children resolved from different ids, so code
   * that sets an adapter must pick the right one.
   */
  public final RecyclerView firstList;

  public final VelvarenPrimaryButton button;

  public final ProgressBar progress;

  public final TextView emptyText;

  public final TextView titleText;

  public final RecyclerView list;

  /**
   * Called only from bind after every lookup succeeded, so all ten references are non-null and
   * fixed for the life of the binding.
   */
  private ADevicesBinding(CoordinatorLayout rootView, TextView firstText, TextView secondText,
      VelvarenToolbarView toolbar, RecyclerView firstList, VelvarenPrimaryButton button,
      ProgressBar progress, TextView emptyText, TextView titleText, RecyclerView list) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.toolbar = toolbar;
    this.firstList = firstList;
    this.button = button;
    this.progress = progress;
    this.emptyText = emptyText;
    this.titleText = titleText;
    this.list = list;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ADevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ADevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root for bind. addView then
    // attaches it, and that call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ADevicesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup leaves this block with id still set, which is how the throw below knows
    // which view was missing.
    missingId: {
      id = R.id.B4;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.C4;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.E4;
      VelvarenToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.F4;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.G4;
      VelvarenPrimaryButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // From here on the ids come from a different part of the id range, but lookup order, not id
      // value, decides which missing view is reported.
      id = R.id.ue;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.Kf;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.Lf;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Mf;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout. It runs only
      // after all nine lookups pass.
      return new ADevicesBinding((CoordinatorLayout) rootView, firstText, secondText, toolbar,
          firstList, button, progress, emptyText, titleText, list);
    }
    // If, for example, R.id.Kf is the first id not found, the message is the fixed prefix followed
    // by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
