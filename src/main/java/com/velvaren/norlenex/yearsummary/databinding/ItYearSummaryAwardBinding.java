/*
 * Holds direct references to the views of one layout so callers reach them without repeated
 * lookups. inflate builds the view tree from R.layout.c and hands it to bind. bind requires the
 * top view to be a ScrollView, then finds sixteen child views by ID, one after another in a fixed
 * order. An instance exists only when every lookup succeeded, so each public field is non-null.
 * The first missing ID ends bind with a NullPointerException that names it, and getRoot returns
 * the same ScrollView that the scrollView field holds.
 */
package com.velvaren.norlenex.yearsummary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.velvaren.norlenex.yearsummary.R;

public final class ItYearSummaryAwardBinding implements ViewBinding {
  /**
   * Same object as scrollView, because bind passes the one ScrollView for both arguments; it is
   * reachable from outside only through getRoot.
   */
  private final ScrollView root;

  public final ScrollView scrollView;
  public final ImageView trophyImageView;
  public final TextView titleTextView;
  public final TextView badgeTextView;
  public final ImageView personImageView;
  public final TextView caption2TextView;
  public final TextView caption3TextView;
  public final LottieAnimationView bg1LottieAnimationView;
  public final LottieAnimationView bg2LottieAnimationView;
  public final LottieAnimationView bg3LottieAnimationView;
  public final ImageView star1ImageView;
  public final ImageView star2ImageView;
  public final TextView caption4TextView;
  public final TextView caption5TextView;
  public final ImageView logoImageView;
  public final TextView caption6TextView;
  public final LottieAnimationView bg4LottieAnimationView;

  /**
   * Private, so instances come only from bind (directly or through inflate), which calls it after
   * all sixteen lookups have returned non-null views.
   */
  private ItYearSummaryAwardBinding(
      ScrollView root,
      ScrollView scrollView,
      ImageView trophyImageView,
      TextView titleTextView,
      TextView badgeTextView,
      ImageView personImageView,
      TextView caption2TextView,
      TextView caption3TextView,
      LottieAnimationView bg1LottieAnimationView,
      LottieAnimationView bg2LottieAnimationView,
      LottieAnimationView bg3LottieAnimationView,
      ImageView star1ImageView,
      ImageView star2ImageView,
      TextView caption4TextView,
      TextView caption5TextView,
      ImageView logoImageView,
      TextView caption6TextView,
      LottieAnimationView bg4LottieAnimationView) {
    this.root = root;
    this.scrollView = scrollView;
    this.trophyImageView = trophyImageView;
    this.titleTextView = titleTextView;
    this.badgeTextView = badgeTextView;
    this.personImageView = personImageView;
    this.caption2TextView = caption2TextView;
    this.caption3TextView = caption3TextView;
    this.bg1LottieAnimationView = bg1LottieAnimationView;
    this.bg2LottieAnimationView = bg2LottieAnimationView;
    this.bg3LottieAnimationView = bg3LottieAnimationView;
    this.star1ImageView = star1ImageView;
    this.star2ImageView = star2ImageView;
    this.caption4TextView = caption4TextView;
    this.caption5TextView = caption5TextView;
    this.logoImageView = logoImageView;
    this.caption6TextView = caption6TextView;
    this.bg4LottieAnimationView = bg4LottieAnimationView;
  }

  public static ItYearSummaryAwardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Passing the parent while attaching false lets LayoutInflater resolve the top element's
    // layout params against that parent without adding it yet; adding happens below only when
    // requested.
    View view = inflater.inflate(R.layout.c, root, false);
    if (attachToRoot) {
      // With attachToRoot true, root must be non-null or this call throws; with false, root may be
      // null because it is only handed to the inflater.
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * The cast on the next line throws ClassCastException before any lookup runs if view is not a
   * ScrollView, so callers must pass the top view of this layout.
   */
  public static ItYearSummaryAwardBinding bind(View view) {
    ScrollView scrollView = (ScrollView) view;
    // id always holds the ID of the lookup in progress, so when a check fails and control falls
    // out of the nested ifs, the message below names exactly that ID; lookups run in this fixed
    // order, so when several views are missing only the first in this order is reported.
    int id = R.id.w;
    // Each lookup searches the children of view; a view found under the right ID but of another
    // class fails its cast with ClassCastException instead of reaching the null check.
    ImageView trophyImageView = (ImageView) ViewBindings.findChildViewById(view, id);
    if (trophyImageView != null) {
      id = R.id.x;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, id);
      if (titleTextView != null) {
        id = R.id.y;
        TextView badgeTextView = (TextView) ViewBindings.findChildViewById(view, id);
        if (badgeTextView != null) {
          // Worked case: if R.id.w, R.id.x and R.id.y resolve but R.id.z does not, id equals
          // R.id.z when this check fails, no later ID is looked up, and the exception names
          // R.id.z's resource.
          id = R.id.z;
          ImageView personImageView = (ImageView) ViewBindings.findChildViewById(view, id);
          if (personImageView != null) {
            id = R.id.A;
            TextView caption2TextView = (TextView) ViewBindings.findChildViewById(view, id);
            if (caption2TextView != null) {
              id = R.id.B;
              TextView caption3TextView = (TextView) ViewBindings.findChildViewById(view, id);
              if (caption3TextView != null) {
                id = R.id.C;
                LottieAnimationView bg1LottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                if (bg1LottieAnimationView != null) {
                  id = R.id.D;
                  LottieAnimationView bg2LottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                  if (bg2LottieAnimationView != null) {
                    id = R.id.E;
                    LottieAnimationView bg3LottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                    if (bg3LottieAnimationView != null) {
                      id = R.id.F;
                      ImageView star1ImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                      if (star1ImageView != null) {
                        id = R.id.G;
                        ImageView star2ImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (star2ImageView != null) {
                          id = R.id.H;
                          TextView caption4TextView = (TextView) ViewBindings.findChildViewById(view, id);
                          if (caption4TextView != null) {
                            id = R.id.I;
                            TextView caption5TextView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (caption5TextView != null) {
                              id = R.id.J;
                              ImageView logoImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                              if (logoImageView != null) {
                                id = R.id.K;
                                TextView caption6TextView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (caption6TextView != null) {
                                  id = R.id.L;
                                  LottieAnimationView bg4LottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                                  if (bg4LottieAnimationView != null) {
                                    // Reached only when all sixteen lookups succeeded; argument
                                    // order must match the constructor's parameter order, with
                                    // scrollView passed twice, first as root and then as the
                                    // public field.
                                    return new ItYearSummaryAwardBinding(scrollView, scrollView, trophyImageView, titleTextView, badgeTextView, personImageView, caption2TextView, caption3TextView, bg1LottieAnimationView, bg2LottieAnimationView, bg3LottieAnimationView, star1ImageView, star2ImageView, caption4TextView, caption5TextView, logoImageView, caption6TextView, bg4LottieAnimationView);
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached from whichever check failed first; getResourceName turns the numeric id into its
    // resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  public ScrollView getRoot() {
    // Returns the view passed to bind, which is also the view inflate added to the parent when
    // attachToRoot was true.
    return root;
  }
}
