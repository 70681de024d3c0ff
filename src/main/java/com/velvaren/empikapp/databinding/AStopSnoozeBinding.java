/*
 * Binds the stop-snooze screen layout, inflated from R.layout.a_stop_snooze, to typed references
 * for its toolbar, two text views and primary button. inflate builds the tree detached, optionally
 * attaches it, then calls bind. bind resolves each child by ID and either returns a fully
 * populated binding or throws, naming the first ID it could not find.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import com.velvaren.empikapp.R;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;

public final class AStopSnoozeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final VelvarenPrimaryButton snoozeButton;

  @NonNull
  public final VelvarenToolbarView toolbar;

  private AStopSnoozeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView counterText,
      @NonNull TextView headerText, @NonNull VelvarenPrimaryButton snoozeButton,
      @NonNull VelvarenToolbarView toolbar) {
    this.rootView = rootView;
    this.counterText = counterText;
    this.headerText = headerText;
    this.snoozeButton = snoozeButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AStopSnoozeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AStopSnoozeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides context for resolving the root's layout attributes; inflation stays
    // detached so that bind receives the new root itself.
    View root = inflater.inflate(R.layout.a_stop_snooze, parent, false);
    // A non-null parent is required when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AStopSnoozeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is looked up first although the constructor takes it third. Lookup order
      // decides which ID a missing-view error reports; constructor order only has to match the
      // parameter list.
      id = R.id.stopSnoozeScreenButton;
      VelvarenPrimaryButton snoozeButton = rootView.findViewById(id);
      if (snoozeButton == null) {
        break missingId;
      }

      id = R.id.stopSnoozeScreenCounterTextView;
      TextView counterText = rootView.findViewById(id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.stopSnoozeScreenHeaderTextView;
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.stopSnoozeScreenToolbar;
      VelvarenToolbarView toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root after the lookups means a root that is not a ConstraintLayout throws
      // ClassCastException only once all four children were found.
      return new AStopSnoozeBinding((ConstraintLayout) rootView, counterText, headerText,
          snoozeButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
