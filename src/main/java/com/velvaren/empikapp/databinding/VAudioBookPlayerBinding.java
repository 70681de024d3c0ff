/*
 * Inflates R.layout.K1 and keeps typed references to the ConstraintLayout root and thirty-six of
 * its children: twelve Guidelines, eleven TextViews, five ImageViews, four plain divider Views,
 * two FrameLayouts, an AudiobookPlayPauseIcon and a ProgressSeekBar. Only bind builds an instance,
 * and inflate ends by calling it, so the thirty-four @NonNull children are present in every
 * instance. bind looks them up in a fixed order, guidelines first, and throws naming the first
 * required one it misses; two guidelines are held as @Nullable and may be null on a successful
 * bind.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.audiobook.AudiobookPlayPauseIcon;
import com.velvaren.norlenex.design.views.seekbar.ProgressSeekBar;

public final class VAudioBookPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout chapterFrame;

  @NonNull
  public final View chapterDivider;

  @NonNull
  public final TextView chapterText;

  @NonNull
  public final View separator;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView remainingTimeText;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final AudiobookPlayPauseIcon playPauseIcon;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Guideline progressBottomGuideline;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Guideline coverGuideline;

  @NonNull
  public final FrameLayout coverFrame;

  /**
   * Null when the inflated layout has no view with this id; bind accepts that, so callers must
   * check before use.
   */
  @Nullable
  public final Guideline progressTopGuideline;

  @NonNull
  public final TextView sleepTimerText;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final ImageView speedButton;

  @NonNull
  public final ImageView rewindButton;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ProgressSeekBar seekBar;

  /**
   * May be null for the same reason as progressTopGuideline; bind does not stop when it is absent.
   */
  @Nullable
  public final Guideline topGuideline;

  @NonNull
  public final Guideline controlsBottomGuideline;

  @NonNull
  public final Guideline controlsTopGuideline;

  @NonNull
  public final TextView currentTimeText;

  /**
   * Parameters are positional and many share a type (eleven TextViews, twelve Guidelines), so the
   * call in bind must list them in exactly this order; a swap between two of the same type would
   * compile and bind the wrong views.
   */
  private VAudioBookPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout chapterFrame, @NonNull View chapterDivider,
      @NonNull TextView chapterText, @NonNull View separator, @NonNull View divider,
      @NonNull TextView durationText, @NonNull TextView remainingTimeText,
      @NonNull ImageView forwardButton, @NonNull TextView footerText,
      @NonNull ImageView nextButton, @NonNull AudiobookPlayPauseIcon playPauseIcon,
      @NonNull TextView progressLabel, @NonNull ImageView previousButton,
      @NonNull TextView authorText, @NonNull TextView titleText, @NonNull View bottomDivider,
      @NonNull Guideline bottomGuideline, @NonNull Guideline progressBottomGuideline,
      @NonNull Guideline centerGuideline, @NonNull Guideline leftGuideline,
      @NonNull TextView subtitleText, @NonNull Guideline rightGuideline,
      @NonNull Guideline coverGuideline, @NonNull FrameLayout coverFrame,
      @Nullable Guideline progressTopGuideline, @NonNull TextView sleepTimerText,
      @NonNull Guideline endGuideline, @NonNull TextView speedText,
      @NonNull ImageView speedButton, @NonNull ImageView rewindButton,
      @NonNull Guideline startGuideline, @NonNull ProgressSeekBar seekBar,
      @Nullable Guideline topGuideline, @NonNull Guideline controlsBottomGuideline,
      @NonNull Guideline controlsTopGuideline, @NonNull TextView currentTimeText) {
    this.rootView = rootView;
    this.chapterFrame = chapterFrame;
    this.chapterDivider = chapterDivider;
    this.chapterText = chapterText;
    this.separator = separator;
    this.divider = divider;
    this.durationText = durationText;
    this.remainingTimeText = remainingTimeText;
    this.forwardButton = forwardButton;
    this.footerText = footerText;
    this.nextButton = nextButton;
    this.playPauseIcon = playPauseIcon;
    this.progressLabel = progressLabel;
    this.previousButton = previousButton;
    this.authorText = authorText;
    this.titleText = titleText;
    this.bottomDivider = bottomDivider;
    this.bottomGuideline = bottomGuideline;
    this.progressBottomGuideline = progressBottomGuideline;
    this.centerGuideline = centerGuideline;
    this.leftGuideline = leftGuideline;
    this.subtitleText = subtitleText;
    this.rightGuideline = rightGuideline;
    this.coverGuideline = coverGuideline;
    this.coverFrame = coverFrame;
    this.progressTopGuideline = progressTopGuideline;
    this.sleepTimerText = sleepTimerText;
    this.endGuideline = endGuideline;
    this.speedText = speedText;
    this.speedButton = speedButton;
    this.rewindButton = rewindButton;
    this.startGuideline = startGuideline;
    this.seekBar = seekBar;
    this.topGuideline = topGuideline;
    this.controlsBottomGuideline = controlsBottomGuideline;
    this.controlsTopGuideline = controlsTopGuideline;
    this.currentTimeText = currentTimeText;
  }

  /**
   * Returns the root narrowed to ConstraintLayout, so callers can use its constraint methods
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Always returns a fully checked binding or throws; each call inflates a fresh view tree, so
   * every call gives new views.
   */
  @NonNull
  public static VAudioBookPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params from parent;
    // attachment happens only through the flag check below.
    View root = inflater.inflate(R.layout.K1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required child makes bind throw, so a layout mismatch surfaces here, before the
    // caller gets a binding.
    return bind(root);
  }

  /**
   * Works on any already-inflated view, not only one from inflate; it neither inflates nor
   * attaches anything, and calling it twice on the same root yields two bindings to the same
   * views.
   */
  @NonNull
  public static VAudioBookPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing;
    // the top and progress-top guidelines are optional.
    int id;
    missingId: {
      // Uses the id directly rather than storing it in id, since this result may be null and is
      // never reported; a later failure names the required view that failed, not this one.
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, R.id.d0);

      // From here on each required lookup records its id before searching, so when the null check
      // breaks out, id names exactly the view that was not found.
      id = R.id.e0;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.f0;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.h0;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.i0;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.l0;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.m0;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // The second optional lookup sits between required ones; because it leaves id untouched, a
      // miss in the lookup right after it still reports R.id.r0.
      Guideline progressTopGuideline = ViewBindings.findChildViewById(rootView, R.id.q0);

      id = R.id.r0;
      Guideline progressBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (progressBottomGuideline == null) {
        break missingId;
      }

      id = R.id.s0;
      Guideline controlsTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (controlsTopGuideline == null) {
        break missingId;
      }

      id = R.id.t0;
      Guideline controlsBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (controlsBottomGuideline == null) {
        break missingId;
      }

      id = R.id.u0;
      Guideline coverGuideline = ViewBindings.findChildViewById(rootView, id);
      if (coverGuideline == null) {
        break missingId;
      }

      // With the twelve guidelines done, the remaining twenty-four lookups cover the other views,
      // and every one of them is required.
      id = R.id.cc;
      FrameLayout coverFrame = ViewBindings.findChildViewById(rootView, id);
      if (coverFrame == null) {
        break missingId;
      }

      id = R.id.dc;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ec;
      // Declared as plain View, so any view class with this id passes; only presence is checked.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fc;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.gc;
      ImageView rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.hc;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.ic;
      ImageView forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.jc;
      // findChildViewById returns whatever type the variable asks for, so a view with this id that
      // is not an AudiobookPlayPauseIcon throws ClassCastException here rather than breaking out.
      AudiobookPlayPauseIcon playPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (playPauseIcon == null) {
        break missingId;
      }

      id = R.id.kc;
      ImageView previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.lc;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.mc;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.nc;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.oc;
      // Same typed lookup: the view must be a ProgressSeekBar or a subclass of it, and only its
      // absence leads to the missing-id exception.
      ProgressSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.pc;
      FrameLayout chapterFrame = ViewBindings.findChildViewById(rootView, id);
      if (chapterFrame == null) {
        break missingId;
      }

      id = R.id.qc;
      TextView chapterText = ViewBindings.findChildViewById(rootView, id);
      if (chapterText == null) {
        break missingId;
      }

      id = R.id.rc;
      View chapterDivider = ViewBindings.findChildViewById(rootView, id);
      if (chapterDivider == null) {
        break missingId;
      }

      id = R.id.sc;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.tc;
      ImageView speedButton = ViewBindings.findChildViewById(rootView, id);
      if (speedButton == null) {
        break missingId;
      }

      id = R.id.uc;
      TextView sleepTimerText = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimerText == null) {
        break missingId;
      }

      id = R.id.vc;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.wc;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.xc;
      TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.yc;
      TextView remainingTimeText = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeText == null) {
        break missingId;
      }

      id = R.id.zc;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only after all thirty-four required checks pass; the two optional guidelines are
      // passed through as found, possibly null. The root must itself be a ConstraintLayout for the
      // cast.
      return new VAudioBookPlayerBinding((ConstraintLayout) rootView, chapterFrame, chapterDivider,
          chapterText, separator, divider, durationText, remainingTimeText, forwardButton,
          footerText, nextButton, playPauseIcon, progressLabel, previousButton, authorText,
          titleText, bottomDivider, bottomGuideline, progressBottomGuideline, centerGuideline,
          leftGuideline, subtitleText, rightGuideline, coverGuideline, coverFrame,
          progressTopGuideline, sleepTimerText, endGuideline, speedText, speedButton, rewindButton,
          startGuideline, seekBar, topGuideline, controlsBottomGuideline, controlsTopGuideline,
          currentTimeText);
    }
    // getResourceName gives the id's full package:type/entry name; for example, if both the cover
    // frame and the seek bar are absent, the cover frame's id is checked first and is the one
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a resource exception, signals the missing view; no partial
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
