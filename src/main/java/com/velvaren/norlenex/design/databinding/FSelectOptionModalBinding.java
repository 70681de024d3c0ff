/*
 * Binds a modal layout with nine required child views to typed fields. inflate builds the view
 * tree detached, attaches it when asked and passes the root to bind. bind looks the children up
 * one by one and either returns a binding holding all of them, with the root as a LinearLayout, or
 * throws naming the first view it could not find. Callers reach the views through the public final
 * fields and the root through getRoot.
 */
package com.velvaren.norlenex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.R;
import com.velvaren.norlenex.design.views.bottomsheet.BottomDurationOptionsView;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;

public final class FSelectOptionModalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final BottomDurationOptionsView durationOptions;

  @NonNull
  public final View view;

  @NonNull
  public final TextView premiumDisclaimer;

  @NonNull
  public final TextView premiumText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final VelvarenPrimaryButton buttonOption;

  @NonNull
  public final VelvarenSecondaryButton secondarySelectFormat;

  @NonNull
  public final TextView textView;

  private FSelectOptionModalBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull BottomDurationOptionsView durationOptions,
      @NonNull View view, @NonNull TextView premiumDisclaimer, @NonNull TextView premiumText,
      @NonNull LinearLayout linearLayout, @NonNull VelvarenPrimaryButton buttonOption,
      @NonNull VelvarenSecondaryButton secondarySelectFormat, @NonNull TextView textView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.durationOptions = durationOptions;
    this.view = view;
    this.premiumDisclaimer = premiumDisclaimer;
    this.premiumText = premiumText;
    this.linearLayout = linearLayout;
    this.buttonOption = buttonOption;
    this.secondarySelectFormat = secondarySelectFormat;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FSelectOptionModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout parameters from it without being attached. parent
    // must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FSelectOptionModalBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup being tried, so after any break it names the view that
    // was missing.
    int id;
    // The labelled block keeps a single throw site: every failed lookup breaks out to it, while
    // full success returns from inside.
    missingId: {
      id = R.id.s0;
      // Lookups run in a fixed order, so if both the first and the fourth views are absent, the
      // message reports only the first.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.t0;
      BottomDurationOptionsView durationOptions = ViewBindings.findChildViewById(rootView, id);
      if (durationOptions == null) {
        break missingId;
      }

      id = R.id.u0;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.v0;
      TextView premiumDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (premiumDisclaimer == null) {
        break missingId;
      }

      id = R.id.w0;
      TextView premiumText = ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      id = R.id.x0;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.y0;
      VelvarenPrimaryButton buttonOption = ViewBindings.findChildViewById(rootView, id);
      if (buttonOption == null) {
        break missingId;
      }

      id = R.id.z0;
      VelvarenSecondaryButton secondarySelectFormat = ViewBindings.findChildViewById(rootView, id);
      if (secondarySelectFormat == null) {
        break missingId;
      }

      id = R.id.A0;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all nine views are found, so a missing child
      // is reported before a wrong root type.
      return new FSelectOptionModalBinding((LinearLayout) rootView, frameLayout, durationOptions,
          view, premiumDisclaimer, premiumText, linearLayout, buttonOption, secondarySelectFormat,
          textView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
