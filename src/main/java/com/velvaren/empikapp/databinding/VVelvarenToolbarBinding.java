/*
 * Connects the toolbar layout to code: inflate builds the view tree and passes its root to bind.
 * bind finds the four child views by id in a fixed order and throws as soon as one is absent. The
 * resulting binding keeps these views in final fields, so callers use the same references for the
 * binding's whole life.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvaren.norlenex.R;

/**
 * Holds the views of the v_velvaren_toolbar layout: back, main and options icons and the title.
 */
public final class VVelvarenToolbarBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout that bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIconView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView optionsIconView;

  @NonNull
  public final TextView titleTextView;

  private VVelvarenToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIconView,
      @NonNull ImageView iconView, @NonNull ImageView optionsIconView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backIconView = backIconView;
    this.iconView = iconView;
    this.optionsIconView = optionsIconView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VVelvarenToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the toolbar root itself, which bind casts to ConstraintLayout;
    // any attaching happens in the next step.
    View root = inflater.inflate(R.layout.v_velvaren_toolbar, parent, false);
    // Only when attachToParent is true is parent used, and then it must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VVelvarenToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id tracks the lookup in progress, so the exception names the first absent view. For example,
    // if only the options icon is missing, the back icon and main icon pass, id holds
    // velvarenToolbarOptionsIcon at the break, and the title is never searched.
    missingId: {
      id = R.id.velvarenToolbarBackIcon;
      ImageView backIconView = (ImageView) rootView.findViewById(id);
      if (backIconView == null) {
        break missingId;
      }

      id = R.id.velvarenToolbarIcon;
      ImageView iconView = (ImageView) rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.velvarenToolbarOptionsIcon;
      ImageView optionsIconView = (ImageView) rootView.findViewById(id);
      if (optionsIconView == null) {
        break missingId;
      }

      id = R.id.velvarenToolbarTitle;
      TextView titleTextView = (TextView) rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new VVelvarenToolbarBinding((ConstraintLayout) rootView, backIconView, iconView,
          optionsIconView, titleTextView);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
