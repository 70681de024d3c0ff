/*
 * Binds R.layout.z, a ConstraintLayout root holding a CheckBox and two TextViews, to typed fields.
 * inflate builds the tree and hands its root to bind, which finds the three children by id in a
 * fixed order. bind throws a NullPointerException naming the first id with no view, and
 * contentContainer is the root itself.
 */
package com.velvaren.norlenex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.R;

public final class VExpandableTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final CheckBox expandToggle;

  @NonNull
  public final TextView collapsedText;

  @NonNull
  public final TextView expandedText;

  private VExpandableTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull CheckBox expandToggle,
      @NonNull TextView collapsedText, @NonNull TextView expandedText) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.expandToggle = expandToggle;
    this.collapsedText = collapsedText;
    this.expandedText = expandedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VExpandableTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own root as the return value; addView attaches it to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VExpandableTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If R.id.O is missing, the block exits before the root is cast, so that failure is reported
    // even when the root is not a ConstraintLayout.
    missingId: {
      id = R.id.O;
      CheckBox expandToggle = ViewBindings.findChildViewById(rootView, id);
      if (expandToggle == null) {
        break missingId;
      }

      // Cast mid-block, after the toggle is found; a root of another type fails here with
      // ClassCastException before R.id.P and R.id.Q are searched.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = R.id.P;
      TextView collapsedText = ViewBindings.findChildViewById(rootView, id);
      if (collapsedText == null) {
        break missingId;
      }

      id = R.id.Q;
      TextView expandedText = ViewBindings.findChildViewById(rootView, id);
      if (expandedText == null) {
        break missingId;
      }

      return new VExpandableTextBinding((ConstraintLayout) rootView, contentContainer, expandToggle,
          collapsedText, expandedText);
    }
    // id still holds the failed lookup, e.g. R.id.Q when only the last text view is absent, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
