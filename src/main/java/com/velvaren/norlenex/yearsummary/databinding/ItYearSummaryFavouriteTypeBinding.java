/*
 * Binds the views of layout R.layout.f: inflate builds the tree, then bind casts its top view to
 * ScrollView and finds six child views by ID in a fixed order. An instance is created only when
 * all six are found, so no public field is null. The first missing ID stops bind with a
 * NullPointerException naming that resource.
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

public final class ItYearSummaryFavouriteTypeBinding implements ViewBinding {
  /**
   * Same object as scrollView; getRoot returns it.
   */
  private final ScrollView root;

  public final ScrollView scrollView;
  public final LottieAnimationView bgLottieAnimationView;
  public final TextView favoriteBookFormatTextView;
  public final ImageView booksImageView;
  public final LottieAnimationView bg2LottieAnimationView;
  public final ImageView trophyImageView;
  public final TextView favoriteBookFormatCaptionTextView;

  private ItYearSummaryFavouriteTypeBinding(
      ScrollView root,
      ScrollView scrollView,
      LottieAnimationView bgLottieAnimationView,
      TextView favoriteBookFormatTextView,
      ImageView booksImageView,
      LottieAnimationView bg2LottieAnimationView,
      ImageView trophyImageView,
      TextView favoriteBookFormatCaptionTextView) {
    this.root = root;
    this.scrollView = scrollView;
    this.bgLottieAnimationView = bgLottieAnimationView;
    this.favoriteBookFormatTextView = favoriteBookFormatTextView;
    this.booksImageView = booksImageView;
    this.bg2LottieAnimationView = bg2LottieAnimationView;
    this.trophyImageView = trophyImageView;
    this.favoriteBookFormatCaptionTextView = favoriteBookFormatCaptionTextView;
  }

  public static ItYearSummaryFavouriteTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Giving the parent to the inflater while passing false resolves layout params without
    // attaching; with attachToRoot true, root must not be null for the addView below.
    View view = inflater.inflate(R.layout.f, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  public static ItYearSummaryFavouriteTypeBinding bind(View view) {
    // ClassCastException here, before any lookup, when the top view is not a ScrollView.
    ScrollView scrollView = (ScrollView) view;
    // id holds the lookup in progress. If R.id.K0 and R.id.L0 resolve but R.id.M0 does not, id is
    // R.id.M0 when its check fails, and that name goes into the exception.
    int id = R.id.K0;
    // A child under this ID of another class throws ClassCastException rather than reaching the
    // null check.
    LottieAnimationView bgLottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
    if (bgLottieAnimationView != null) {
      id = R.id.L0;
      TextView favoriteBookFormatTextView = (TextView) ViewBindings.findChildViewById(view, id);
      if (favoriteBookFormatTextView != null) {
        id = R.id.M0;
        ImageView booksImageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (booksImageView != null) {
          id = R.id.N0;
          LottieAnimationView bg2LottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
          if (bg2LottieAnimationView != null) {
            id = R.id.O0;
            ImageView trophyImageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (trophyImageView != null) {
              id = R.id.P0;
              TextView favoriteBookFormatCaptionTextView = (TextView) ViewBindings.findChildViewById(view, id);
              if (favoriteBookFormatCaptionTextView != null) {
                // Reached only when all six lookups succeeded; scrollView fills both the root and
                // the public field parameters.
                return new ItYearSummaryFavouriteTypeBinding(scrollView, scrollView, bgLottieAnimationView, favoriteBookFormatTextView, booksImageView, bg2LottieAnimationView, trophyImageView, favoriteBookFormatCaptionTextView);
              }
            }
          }
        }
      }
    }
    // Every failed check ends here with id naming the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  public ScrollView getRoot() {
    // Same view that inflate attached to the parent when asked.
    return root;
  }
}
