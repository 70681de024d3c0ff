/*
 * Binds the car mode dialog layout to typed fields, following the same inflate-then-bind path:
 * inflate builds the tree, and bind looks up children beneath the ConstraintLayout root. Most
 * children are required and are checked in a fixed order, and the first absent one ends in a
 * NullPointerException that names its resource. Five views (draweeCover, imageArrow, imageClose,
 * imageRewind and connectionBanner) are fetched without a check and stay null when absent, which
 * their @Nullable fields mark. Callers must test those five before use; every other field is
 * non-null whenever bind returns.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.audiobook.AudiobookPlayPauseIcon;
import com.velvaren.norlenex.design.views.ConnectionQualityBanner;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * All fields are final and assigned once, so a binding keeps pointing at the tree it was built
 * from.
 */
public final class FCarmodeDialogBinding implements ViewBinding {
  /**
   * bind casts the root only in its final return, after all required checks, so a root of the
   * wrong type shows up as ClassCastException only when every required child is present.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Null when the inflated tree has no child with carmode_drawee_cover. Nothing in bind rejects
   * that case, so any use must test for null first.
   */
  @Nullable
  public final SimpleDraweeView draweeCover;

  @NonNull
  public final Guideline guidelineBottom;

  /**
   * May be null, like draweeCover, when the tree lacks this id.
   */
  @Nullable
  public final ImageView imageArrow;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final AudiobookPlayPauseIcon playPauseIcon;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatSeekBar speedSeekBar;

  @NonNull
  public final View viewDivider;

  /**
   * May be null when the tree lacks carmode_image_close.
   */
  @Nullable
  public final ImageView imageClose;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineInner;

  @NonNull
  public final TextView textSpeed;

  @NonNull
  public final View viewBottom;

  /**
   * May be null when the tree lacks carmode_image_rewind.
   */
  @Nullable
  public final ImageView imageRewind;

  @NonNull
  public final Guideline guidelineEdgeStart;

  @NonNull
  public final Guideline guidelineEdgeEnd;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Guideline guidelineFooter;

  @NonNull
  public final TextView textLabelLeft;

  @NonNull
  public final TextView textLabelRight;

  /**
   * May be null when the tree lacks carmode_connection_banner.
   */
  @Nullable
  public final ConnectionQualityBanner connectionBanner;

  private FCarmodeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @Nullable SimpleDraweeView draweeCover, @NonNull Guideline guidelineBottom,
      @Nullable ImageView imageArrow, @NonNull Guideline guidelineCenter,
      @NonNull AudiobookPlayPauseIcon playPauseIcon, @NonNull Guideline guidelineRight,
      @NonNull AppCompatSeekBar speedSeekBar, @NonNull View viewDivider,
      @Nullable ImageView imageClose, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineInner, @NonNull TextView textSpeed, @NonNull View viewBottom,
      @Nullable ImageView imageRewind, @NonNull Guideline guidelineEdgeStart,
      @NonNull Guideline guidelineEdgeEnd, @NonNull TextView textTitle,
      @NonNull Guideline guidelineFooter, @NonNull TextView textLabelLeft,
      @NonNull TextView textLabelRight, @Nullable ConnectionQualityBanner connectionBanner) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.draweeCover = draweeCover;
    this.guidelineBottom = guidelineBottom;
    this.imageArrow = imageArrow;
    this.guidelineCenter = guidelineCenter;
    this.playPauseIcon = playPauseIcon;
    this.guidelineRight = guidelineRight;
    this.speedSeekBar = speedSeekBar;
    this.viewDivider = viewDivider;
    this.imageClose = imageClose;
    this.guidelineLeft = guidelineLeft;
    this.guidelineInner = guidelineInner;
    this.textSpeed = textSpeed;
    this.viewBottom = viewBottom;
    this.imageRewind = imageRewind;
    this.guidelineEdgeStart = guidelineEdgeStart;
    this.guidelineEdgeEnd = guidelineEdgeEnd;
    this.textTitle = textTitle;
    this.guidelineFooter = guidelineFooter;
    this.textLabelLeft = textLabelLeft;
    this.textLabelRight = textLabelRight;
    this.connectionBanner = connectionBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false keeps root as the dialog layout itself, with parent only
   * supplying layout parameters. It is then added to parent only when attachToParent is true,
   * which needs parent to be non-null.
   */
  @NonNull
  public static FCarmodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_carmode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if every view up to carmode_guideline_top is found but carmode_guideline_bottom is
   * not, id holds R.id.carmode_guideline_bottom at the break. A missing carmode_drawee_cover in
   * between does not stop the lookups.
   */
  @NonNull
  public static FCarmodeDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which names it in the exception;
    // views that only some layout variants contain are looked up without a check.
    int id;
    // Labeled block: a break skips the return and falls through to the throw below.
    missingId: {
      id = R.id.carmode_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.carmode_guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.carmode_guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      // The id is passed inline rather than through id, so id still holds the previous required
      // id; that does no harm because no break follows this lookup.
      SimpleDraweeView draweeCover = ViewBindings.findChildViewById(rootView, R.id.carmode_drawee_cover);

      id = R.id.carmode_guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      ImageView imageArrow = ViewBindings.findChildViewById(rootView, R.id.carmode_image_arrow);

      id = R.id.carmode_guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.carmode_play_pause_icon;
      AudiobookPlayPauseIcon playPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (playPauseIcon == null) {
        break missingId;
      }

      id = R.id.carmode_guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.carmode_speed_seek_bar;
      AppCompatSeekBar speedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (speedSeekBar == null) {
        break missingId;
      }

      id = R.id.carmode_view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Unchecked, like the other optional lookups; a null result is passed to the constructor as
      // it is.
      ImageView imageClose = ViewBindings.findChildViewById(rootView, R.id.carmode_image_close);

      id = R.id.carmode_guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.carmode_guideline_inner;
      Guideline guidelineInner = ViewBindings.findChildViewById(rootView, id);
      if (guidelineInner == null) {
        break missingId;
      }

      id = R.id.carmode_text_speed;
      TextView textSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textSpeed == null) {
        break missingId;
      }

      id = R.id.carmode_view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      ImageView imageRewind = ViewBindings.findChildViewById(rootView, R.id.carmode_image_rewind);

      id = R.id.carmode_guideline_edge_start;
      Guideline guidelineEdgeStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEdgeStart == null) {
        break missingId;
      }

      id = R.id.carmode_guideline_edge_end;
      Guideline guidelineEdgeEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEdgeEnd == null) {
        break missingId;
      }

      id = R.id.carmode_text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.carmode_guideline_footer;
      Guideline guidelineFooter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFooter == null) {
        break missingId;
      }

      id = R.id.carmode_text_label_left;
      TextView textLabelLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLabelLeft == null) {
        break missingId;
      }

      id = R.id.carmode_text_label_right;
      TextView textLabelRight = ViewBindings.findChildViewById(rootView, id);
      if (textLabelRight == null) {
        break missingId;
      }

      // The last lookup; whatever it returns, null included, goes straight into the binding.
      ConnectionQualityBanner connectionBanner = ViewBindings.findChildViewById(rootView,
          R.id.carmode_connection_banner);

      // Reached only after all required checks have passed; the cast of the root to
      // ConstraintLayout happens only here.
      return new FCarmodeDialogBinding((ConstraintLayout) rootView, progressBar, guidelineStart,
          guidelineTop, draweeCover, guidelineBottom, imageArrow, guidelineCenter, playPauseIcon,
          guidelineRight, speedSeekBar, viewDivider, imageClose, guidelineLeft, guidelineInner,
          textSpeed, viewBottom, imageRewind, guidelineEdgeStart, guidelineEdgeEnd, textTitle,
          guidelineFooter, textLabelLeft, textLabelRight, connectionBanner);
    }
    // Converts the failing id into its package:type/entry name; an id unknown to the resources
    // raises Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
