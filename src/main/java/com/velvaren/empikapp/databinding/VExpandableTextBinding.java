/*
 * Binds the v_expandable_text layout: an acceptance checkbox, a collapse button, the text and a
 * ripple overlay inside a ConstraintLayout root. inflate hands the inflated root to bind, which
 * resolves the four children in order and stops at the first one missing. The root is exposed
 * twice, through getRoot and through the textLayout field.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvaren.norlenex.R;

public final class VExpandableTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox acceptanceCheckBox;

  /**
   * Same object as rootView, because bind passes the root for both; changes made through either
   * reference affect the same layout.
   */
  @NonNull
  public final ConstraintLayout textLayout;

  @NonNull
  public final TextView collapseButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View rippleOverlayView;

  private VExpandableTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox acceptanceCheckBox, @NonNull ConstraintLayout textLayout,
      @NonNull TextView collapseButton, @NonNull TextView textView,
      @NonNull View rippleOverlayView) {
    this.rootView = rootView;
    this.acceptanceCheckBox = acceptanceCheckBox;
    this.textLayout = textLayout;
    this.collapseButton = collapseButton;
    this.textView = textView;
    this.rippleOverlayView = rippleOverlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VExpandableTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns this layout's root rather than the parent; attaching follows
    // only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.v_expandable_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VExpandableTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always names the most recent lookup, so a break reports the view that was missing, for
    // example expandableTextCollapseButton when only that view is absent.
    missingId: {
      id = R.id.expandableTextAcceptanceCheckBox;
      CheckBox acceptanceCheckBox = (CheckBox) rootView.findViewById(id);
      if (acceptanceCheckBox == null) {
        break missingId;
      }

      // textLayout needs no lookup because it is the root itself and cannot be missing, so id is
      // left unchanged. The cast runs after the checkbox lookup, so a root of another type still
      // reports a missing checkbox first; otherwise it throws ClassCastException before the other
      // lookups.
      ConstraintLayout textLayout = (ConstraintLayout) rootView;

      id = R.id.expandableTextCollapseButton;
      TextView collapseButton = (TextView) rootView.findViewById(id);
      if (collapseButton == null) {
        break missingId;
      }

      id = R.id.expandableTextView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.expandableTextViewRippleOverlay;
      View rippleOverlayView = rootView.findViewById(id);
      if (rippleOverlayView == null) {
        break missingId;
      }

      // The already-cast root fills both the rootView and the textLayout parameters.
      return new VExpandableTextBinding(textLayout, acceptanceCheckBox, textLayout,
          collapseButton, textView, rippleOverlayView);
    }
    // Reached only through a break, with id holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
