/*
 * Binds the custom playback speed modal layout to typed child views under a ConstraintLayout root.
 * inflate builds the tree and passes its root to bind, which fetches nine required children in a
 * fixed order and throws a NullPointerException naming the first one that is absent. Only when all
 * are found does bind build the binding, so each field is non-null. The fields are final and are
 * never reassigned after construction.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.SwitchButton;
import com.velvaren.norlenex.design.views.seekbar.ProgressSeekBar;

/**
 * The fields hold references into a single inflated tree and are never reassigned after the
 * constructor runs.
 */
public final class FCustomPlaybackSpeedModalBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout when it builds the binding,
   * so any other root type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView imageBack;

  /**
   * switchButtonFirst and switchButtonSecond share a type, so bind cannot tell whether the layout
   * has swapped their ids; only the id decides which field each one lands in.
   */
  @NonNull
  public final SwitchButton switchButtonFirst;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final SwitchButton switchButtonSecond;

  @NonNull
  public final View viewDivider;

  /**
   * A ProgressSeekBar, not a platform SeekBar. If the view under this id has another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressSeekBar speedSeekBar;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Private, so instances come only from bind. The argument order matches the return call in bind
   * and has to change with it.
   */
  private FCustomPlaybackSpeedModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textTitle, @NonNull ImageView imageBack,
      @NonNull SwitchButton switchButtonFirst, @NonNull ImageView imageIcon,
      @NonNull TextView textLabel, @NonNull SwitchButton switchButtonSecond,
      @NonNull View viewDivider, @NonNull ProgressSeekBar speedSeekBar,
      @NonNull LinearLayout layoutContent) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.imageBack = imageBack;
    this.switchButtonFirst = switchButtonFirst;
    this.imageIcon = imageIcon;
    this.textLabel = textLabel;
    this.switchButtonSecond = switchButtonSecond;
    this.viewDivider = viewDivider;
    this.speedSeekBar = speedSeekBar;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated detached so that root is the modal's own view rather than parent; it is
   * attached only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FCustomPlaybackSpeedModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_custom_playback_speed_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FCustomPlaybackSpeedModalBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which names it in the exception.
    int id;
    // Labeled block: a break jumps over the return to the throw below, and the block itself always
    // ends by returning.
    missingId: {
      id = R.id.playback_speed_text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.playback_speed_image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.playback_speed_switch_button_first;
      SwitchButton switchButtonFirst = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonFirst == null) {
        break missingId;
      }

      id = R.id.playback_speed_image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.playback_speed_text_label;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.playback_speed_switch_button_second;
      SwitchButton switchButtonSecond = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonSecond == null) {
        break missingId;
      }

      id = R.id.playback_speed_view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.playback_speed_seek_bar;
      ProgressSeekBar speedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (speedSeekBar == null) {
        break missingId;
      }

      id = R.id.playback_speed_layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root is cast to ConstraintLayout only
      // here.
      return new FCustomPlaybackSpeedModalBinding((ConstraintLayout) rootView, textTitle, imageBack,
          switchButtonFirst, imageIcon, textLabel, switchButtonSecond, viewDivider, speedSeekBar,
          layoutContent);
    }
    // Converts the failing id to its package:type/entry name; an id missing from the resources
    // throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
