/*
 * Holds typed references to the settings option row: main and secondary icons, main and secondary
 * texts, a progress bar, arrow and add icons, and a divider. inflate builds the layout and passes
 * its root to bind. bind resolves all eight children by id in a fixed order and either returns a
 * fully populated binding or throws, naming the first missing view.
 */
package com.velvaren.norlenex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.R;

/**
 * Binds the settings option row: icons, texts, progress bar and divider.
 */
public final class VSettingsButtonBinding implements ViewBinding {
  /**
   * The row root is reached only through getRoot and is not one of the looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView settingsButtonIconView;

  @NonNull
  public final TextView settingsButtonTextView;

  @NonNull
  public final TextView settingsButtonSecondaryTextView;

  @NonNull
  public final ImageView settingsSecondaryButtonIconView;

  @NonNull
  public final ProgressBar settingsButtonProgressBar;

  @NonNull
  public final ImageView settingsButtonArrowIcon;

  @NonNull
  public final ImageView settingsButtonAddIcon;

  /**
   * The divider is typed as a plain View, so a view of any class with that id satisfies the
   * lookup.
   */
  @NonNull
  public final View settingsButtonDividerView;

  private VSettingsButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView settingsButtonIconView, @NonNull TextView settingsButtonTextView, @NonNull TextView settingsButtonSecondaryTextView, @NonNull ImageView settingsSecondaryButtonIconView, @NonNull ProgressBar settingsButtonProgressBar, @NonNull ImageView settingsButtonArrowIcon, @NonNull ImageView settingsButtonAddIcon, @NonNull View settingsButtonDividerView) {
    this.rootView = rootView;
    this.settingsButtonIconView = settingsButtonIconView;
    this.settingsButtonTextView = settingsButtonTextView;
    this.settingsButtonSecondaryTextView = settingsButtonSecondaryTextView;
    this.settingsSecondaryButtonIconView = settingsSecondaryButtonIconView;
    this.settingsButtonProgressBar = settingsButtonProgressBar;
    this.settingsButtonArrowIcon = settingsButtonArrowIcon;
    this.settingsButtonAddIcon = settingsButtonAddIcon;
    this.settingsButtonDividerView = settingsButtonDividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VSettingsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the row root itself, which bind requires. Because the root is
    // added to the parent afterwards, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.v_settings_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VSettingsButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming exactly the
    // view that was not found.
    missingId: {
      id = R.id.settingsButtonIconView;
      ImageView settingsButtonIconView = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonIconView == null) {
        break missingId;
      }

      id = R.id.settingsButtonTextView;
      TextView settingsButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonTextView == null) {
        break missingId;
      }

      id = R.id.settingsButtonSecondaryTextView;
      TextView settingsButtonSecondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonSecondaryTextView == null) {
        break missingId;
      }

      id = R.id.settingsSecondaryButtonIconView;
      ImageView settingsSecondaryButtonIconView = ViewBindings.findChildViewById(rootView, id);
      if (settingsSecondaryButtonIconView == null) {
        break missingId;
      }

      // Example: if only the progress bar is missing, the four earlier lookups succeed and the
      // block breaks here with id equal to R.id.settingsButtonProgressBar.
      id = R.id.settingsButtonProgressBar;
      ProgressBar settingsButtonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonProgressBar == null) {
        break missingId;
      }

      id = R.id.settingsButtonArrowIcon;
      ImageView settingsButtonArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonArrowIcon == null) {
        break missingId;
      }

      id = R.id.settingsButtonAddIcon;
      ImageView settingsButtonAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonAddIcon == null) {
        break missingId;
      }

      id = R.id.settingsButtonDividerView;
      View settingsButtonDividerView = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonDividerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so any other root type throws ClassCastException
      // instead of the missing-view error.
      return new VSettingsButtonBinding((ConstraintLayout) rootView, settingsButtonIconView, settingsButtonTextView, settingsButtonSecondaryTextView, settingsSecondaryButtonIconView, settingsButtonProgressBar, settingsButtonArrowIcon, settingsButtonAddIcon, settingsButtonDividerView);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
