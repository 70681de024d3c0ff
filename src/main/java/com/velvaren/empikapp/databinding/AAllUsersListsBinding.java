/*
 * View binding for a layout rooted in a CoordinatorLayoutWithTouchEventsLock that holds a
 * secondary button, a progress bar, a RecyclerView and a toolbar. inflate builds the view tree and
 * hands it to bind. bind looks up each required child by id and fails at the first absent one,
 * giving that id's resource name. The root is exposed twice, through getRoot and through the
 * coordinator field.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.CoordinatorLayoutWithTouchEventsLock;
import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;

public final class AAllUsersListsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayoutWithTouchEventsLock rootView;

  @NonNull
  public final VelvarenSecondaryButton secondaryButton;

  /**
   * Same object as rootView; bind casts the root instead of looking it up by id.
   */
  @NonNull
  public final CoordinatorLayoutWithTouchEventsLock coordinator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VelvarenToolbarView toolbar;

  private AAllUsersListsBinding(
      @NonNull CoordinatorLayoutWithTouchEventsLock rootView, @NonNull VelvarenSecondaryButton secondaryButton,
      @NonNull CoordinatorLayoutWithTouchEventsLock coordinator, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull VelvarenToolbarView toolbar) {
    this.rootView = rootView;
    this.secondaryButton = secondaryButton;
    this.coordinator = coordinator;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayoutWithTouchEventsLock getRoot() {
    return rootView;
  }

  @NonNull
  public static AAllUsersListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AAllUsersListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the root's layout params are resolved against it,
    // then added by hand; attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AAllUsersListsBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup fails and control breaks out of the
    // labeled block, the exception names that first missing view.
    int id;
    missingId: {
      id = R.id.k;
      VelvarenSecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a
      // CoordinatorLayoutWithTouchEventsLock.
      CoordinatorLayoutWithTouchEventsLock coordinator = (CoordinatorLayoutWithTouchEventsLock) rootView;

      id = R.id.o;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.p;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.q;
      VelvarenToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AAllUsersListsBinding((CoordinatorLayoutWithTouchEventsLock) rootView,
          secondaryButton, coordinator, progressBar, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
