/*
 * Binds the limit details layout R.layout.a to its children: a close button; title, subtitle,
 * footer, limit, usage and reset texts; a RecyclerView; a RecyclerSlider; and a
 * SemiCircleArcProgressBar. The root is also exposed as contentLayout. Both inflate overloads end
 * in bind. bind looks up ten children by ID and builds the binding only if each is present;
 * otherwise it throws, naming the first missing ID.
 */
package com.velvaren.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.norlenex.design.views.arcprogress.SemiCircleArcProgressBar;
import com.velvaren.norlenex.design.views.messageslider.RecyclerSlider;
import com.velvaren.subscription.R;

public final class ALimitDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Not found by ID. bind assigns the root to it, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextView limitText;

  @NonNull
  public final RecyclerSlider messageSlider;

  @NonNull
  public final SemiCircleArcProgressBar progressArc;

  @NonNull
  public final TextView resetText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView usageText;

  /**
   * Parameters are positional and ordered differently from the lookups in bind. Most are TextView,
   * so a swap would compile silently and bind texts to the wrong fields.
   */
  private ALimitDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView footerText, @NonNull RecyclerView itemsList, @NonNull TextView limitText,
      @NonNull RecyclerSlider messageSlider, @NonNull SemiCircleArcProgressBar progressArc,
      @NonNull TextView resetText, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull TextView usageText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.footerText = footerText;
    this.itemsList = itemsList;
    this.limitText = limitText;
    this.messageSlider = messageSlider;
    this.progressArc = progressArc;
    this.resetText = resetText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.usageText = usageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no layout parameters are generated from a parent and nothing is
   * attached.
   */
  @NonNull
  public static ALimitDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it directly
   * after inflation.
   */
  @NonNull
  public static ALimitDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ALimitDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id set to that lookup's ID, skipping the
    // constructor call.
    missingId: {
      id = R.id.a;
      // findChildViewById is generic, so the declared variable type drives the cast. A view of
      // another type under this ID would throw a ClassCastException rather than return null.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root cast sits between lookups. A non-ConstraintLayout root with R.id.a present throws
      // a ClassCastException before R.id.b through R.id.j are checked. If R.id.a is missing, the
      // missing-ID error is thrown instead.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.b;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.c;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.d;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.e;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.f;
      // Same generic lookup as the others. The library view types only affect which cast is
      // applied to the found view.
      SemiCircleArcProgressBar progressArc = ViewBindings.findChildViewById(rootView, id);
      if (progressArc == null) {
        break missingId;
      }

      id = R.id.g;
      RecyclerSlider messageSlider = ViewBindings.findChildViewById(rootView, id);
      if (messageSlider == null) {
        break missingId;
      }

      id = R.id.h;
      TextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.i;
      TextView usageText = ViewBindings.findChildViewById(rootView, id);
      if (usageText == null) {
        break missingId;
      }

      id = R.id.j;
      TextView resetText = ViewBindings.findChildViewById(rootView, id);
      if (resetText == null) {
        break missingId;
      }

      // Reached only when all ten lookups and the root cast have succeeded.
      return new ALimitDetailsBinding((ConstraintLayout) rootView, closeButton, contentLayout,
          footerText, itemsList, limitText, messageSlider, progressArc, resetText, subtitleText,
          titleText, usageText);
    }
    // getResourceName turns the failed numeric ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
