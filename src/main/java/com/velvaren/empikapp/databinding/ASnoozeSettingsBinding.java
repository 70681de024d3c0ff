/*
 * Binds a settings layout with a ConstraintLayout root to typed fields: two switches, three
 * divider views, a back button, two option buttons with their own ConstraintLayouts, two tertiary
 * buttons, two time carousels, several text and image views, and a footer frame with its text.
 * inflate creates the layout and passes its root to bind. bind looks up the children one by one in
 * a fixed order, stops at the first missing one and throws NullPointerException naming its id.
 * Each field is final and set once, so after bind returns every field refers to a view that exists
 * in the layout.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.audiobook.snooze.SnoozeTimeCarousel;
import com.velvaren.norlenex.design.views.buttons.VelvarenTertiaryButton;
import com.velvaren.norlenex.design.views.buttons.SettingOptionButton;

public final class ASnoozeSettingsBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot. bind also stores the same object in container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat enabledSwitch;

  /**
   * Declared as plain View, so any kind of view under this id passes the lookup. The same holds
   * for divider2 and divider3.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final ImageButton backButton;

  /**
   * The root itself, cast rather than looked up, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final SettingOptionButton optionButton1;

  /**
   * A nested ConstraintLayout found by id. It is a different view from container, which is the
   * root.
   */
  @NonNull
  public final ConstraintLayout optionLayout1;

  @NonNull
  public final VelvarenTertiaryButton tertiaryButton1;

  @NonNull
  public final SwitchCompat secondSwitch;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView iconView1;

  @NonNull
  public final ImageView iconView2;

  @NonNull
  public final SnoozeTimeCarousel timeCarousel1;

  @NonNull
  public final TextView label1;

  @NonNull
  public final SnoozeTimeCarousel timeCarousel2;

  @NonNull
  public final TextView label2;

  @NonNull
  public final SettingOptionButton optionButton2;

  @NonNull
  public final ConstraintLayout optionLayout2;

  @NonNull
  public final VelvarenTertiaryButton tertiaryButton2;

  @NonNull
  public final TextView valueView1;

  @NonNull
  public final TextView valueView2;

  @NonNull
  public final ImageView arrowView1;

  @NonNull
  public final ImageView arrowView2;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final TextView footerText;

  /**
   * Private, so every instance comes from bind, with all views already checked for null.
   */
  private ASnoozeSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat enabledSwitch, @NonNull View divider1, @NonNull ImageButton backButton,
      @NonNull ConstraintLayout container, @NonNull View divider2, @NonNull View divider3,
      @NonNull SettingOptionButton optionButton1, @NonNull ConstraintLayout optionLayout1,
      @NonNull VelvarenTertiaryButton tertiaryButton1, @NonNull SwitchCompat secondSwitch,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull ImageView iconView1,
      @NonNull ImageView iconView2, @NonNull SnoozeTimeCarousel timeCarousel1,
      @NonNull TextView label1, @NonNull SnoozeTimeCarousel timeCarousel2,
      @NonNull TextView label2, @NonNull SettingOptionButton optionButton2,
      @NonNull ConstraintLayout optionLayout2, @NonNull VelvarenTertiaryButton tertiaryButton2,
      @NonNull TextView valueView1, @NonNull TextView valueView2, @NonNull ImageView arrowView1,
      @NonNull ImageView arrowView2, @NonNull FrameLayout footerFrame,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.enabledSwitch = enabledSwitch;
    this.divider1 = divider1;
    this.backButton = backButton;
    this.container = container;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.optionButton1 = optionButton1;
    this.optionLayout1 = optionLayout1;
    this.tertiaryButton1 = tertiaryButton1;
    this.secondSwitch = secondSwitch;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView1 = iconView1;
    this.iconView2 = iconView2;
    this.timeCarousel1 = timeCarousel1;
    this.label1 = label1;
    this.timeCarousel2 = timeCarousel2;
    this.label2 = label2;
    this.optionButton2 = optionButton2;
    this.optionLayout2 = optionLayout2;
    this.tertiaryButton2 = tertiaryButton2;
    this.valueView1 = valueView1;
    this.valueView2 = valueView2;
    this.arrowView1 = arrowView1;
    this.arrowView2 = arrowView2;
    this.footerFrame = footerFrame;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ASnoozeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root's layout params are then not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ASnoozeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. If attachToParent is true, the root is added by
    // hand on the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.L, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ASnoozeSettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Setting id before each lookup lets a break carry the id of the view that was not found.
      // For example, if every view up to the second switch is found but the title text is not, id
      // holds R.id.ti when the throw runs.
      id = R.id.ki;
      SwitchCompat enabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = R.id.li;
      // findChildViewById returns whatever type the variable asks for. A view of the wrong type
      // under an id fails with ClassCastException when it is assigned, not with the missing-view
      // message.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.mi;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast runs only after the switch, first divider
      // and back button have been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ni;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.oi;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.pi;
      SettingOptionButton optionButton1 = ViewBindings.findChildViewById(rootView, id);
      if (optionButton1 == null) {
        break missingId;
      }

      id = R.id.qi;
      // Typed as ConstraintLayout, so the view under this id must be one, or the assignment
      // throws.
      ConstraintLayout optionLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout1 == null) {
        break missingId;
      }

      id = R.id.ri;
      VelvarenTertiaryButton tertiaryButton1 = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton1 == null) {
        break missingId;
      }

      id = R.id.si;
      // Has the same type as enabledSwitch, so only the id tells the two apart. The same is true
      // for each numbered pair below, such as the two carousels or the two option buttons.
      SwitchCompat secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.ti;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.ui;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.vi;
      ImageView iconView1 = ViewBindings.findChildViewById(rootView, id);
      if (iconView1 == null) {
        break missingId;
      }

      id = R.id.wi;
      ImageView iconView2 = ViewBindings.findChildViewById(rootView, id);
      if (iconView2 == null) {
        break missingId;
      }

      id = R.id.xi;
      // A view of the project's own carousel type. Only its presence is checked here, not its
      // contents.
      SnoozeTimeCarousel timeCarousel1 = ViewBindings.findChildViewById(rootView, id);
      if (timeCarousel1 == null) {
        break missingId;
      }

      id = R.id.yi;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.zi;
      SnoozeTimeCarousel timeCarousel2 = ViewBindings.findChildViewById(rootView, id);
      if (timeCarousel2 == null) {
        break missingId;
      }

      id = R.id.Ai;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.Bi;
      SettingOptionButton optionButton2 = ViewBindings.findChildViewById(rootView, id);
      if (optionButton2 == null) {
        break missingId;
      }

      id = R.id.Ci;
      ConstraintLayout optionLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout2 == null) {
        break missingId;
      }

      id = R.id.Di;
      VelvarenTertiaryButton tertiaryButton2 = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton2 == null) {
        break missingId;
      }

      id = R.id.Ei;
      TextView valueView1 = ViewBindings.findChildViewById(rootView, id);
      if (valueView1 == null) {
        break missingId;
      }

      id = R.id.Fi;
      TextView valueView2 = ViewBindings.findChildViewById(rootView, id);
      if (valueView2 == null) {
        break missingId;
      }

      id = R.id.Gi;
      ImageView arrowView1 = ViewBindings.findChildViewById(rootView, id);
      if (arrowView1 == null) {
        break missingId;
      }

      id = R.id.Hi;
      ImageView arrowView2 = ViewBindings.findChildViewById(rootView, id);
      if (arrowView2 == null) {
        break missingId;
      }

      id = R.id.Ii;
      // The footer frame and its text are the last two lookups, so a missing one is reported only
      // after every earlier view has been found.
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = R.id.Ji;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice, once as rootView and
      // once as container.
      return new ASnoozeSettingsBinding((ConstraintLayout) rootView, enabledSwitch, divider1,
          backButton, container, divider2, divider3, optionButton1, optionLayout1, tertiaryButton1,
          secondSwitch, titleView, subtitleView, iconView1, iconView2, timeCarousel1, label1,
          timeCarousel2, label2, optionButton2, optionLayout2, tertiaryButton2, valueView1,
          valueView2, arrowView1, arrowView2, footerFrame, footerText);
    }
    // Reports only the first missing view. Lookups after the break never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
