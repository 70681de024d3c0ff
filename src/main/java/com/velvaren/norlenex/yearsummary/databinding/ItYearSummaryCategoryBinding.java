/*
 * Binds the views of layout R.layout.d: inflate builds the tree and passes it to bind. bind casts
 * the top view to ScrollView and looks up six child views by ID in a fixed order. Only a complete
 * set yields an instance, so the public fields are never null, and the first missing ID ends bind
 * with a NullPointerException naming it.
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

public final class ItYearSummaryCategoryBinding implements ViewBinding {
  /**
   * Same ScrollView as the public scrollView field; getRoot returns it.
   */
  private final ScrollView root;

  public final ScrollView scrollView;
  public final ImageView bookIconImageView;
  public final LottieAnimationView bg1LottieAnimationView;
  public final LottieAnimationView bg2LottieAnimationView;
  public final LottieAnimationView bg3LottieAnimationView;
  public final TextView categoryTextView;
  public final TextView descriptionTextView;

  private ItYearSummaryCategoryBinding(
      ScrollView root,
      ScrollView scrollView,
      ImageView bookIconImageView,
      LottieAnimationView bg1LottieAnimationView,
      LottieAnimationView bg2LottieAnimationView,
      LottieAnimationView bg3LottieAnimationView,
      TextView categoryTextView,
      TextView descriptionTextView) {
    this.root = root;
    this.scrollView = scrollView;
    this.bookIconImageView = bookIconImageView;
    this.bg1LottieAnimationView = bg1LottieAnimationView;
    this.bg2LottieAnimationView = bg2LottieAnimationView;
    this.bg3LottieAnimationView = bg3LottieAnimationView;
    this.categoryTextView = categoryTextView;
    this.descriptionTextView = descriptionTextView;
  }

  public static ItYearSummaryCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflating against root without attaching lets the parent supply layout params; a true
    // attachToRoot needs a non-null root for the addView below.
    View view = inflater.inflate(R.layout.d, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  public static ItYearSummaryCategoryBinding bind(View view) {
    // Throws ClassCastException, not the NullPointerException below, when the top view is not a
    // ScrollView.
    ScrollView scrollView = (ScrollView) view;
    // id tracks the lookup in progress. For example, if R.id.Q, R.id.R and R.id.S resolve but
    // R.id.T does not, control falls through with id equal to R.id.T, and the message names that
    // resource.
    int id = R.id.Q;
    ImageView bookIconImageView = (ImageView) ViewBindings.findChildViewById(view, id);
    if (bookIconImageView != null) {
      id = R.id.R;
      LottieAnimationView bg1LottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
      if (bg1LottieAnimationView != null) {
        id = R.id.S;
        LottieAnimationView bg2LottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (bg2LottieAnimationView != null) {
          id = R.id.T;
          LottieAnimationView bg3LottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
          if (bg3LottieAnimationView != null) {
            id = R.id.U;
            TextView categoryTextView = (TextView) ViewBindings.findChildViewById(view, id);
            if (categoryTextView != null) {
              id = R.id.V;
              TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(view, id);
              if (descriptionTextView != null) {
                // Reached only after all six lookups returned non-null views of the cast types;
                // scrollView fills both the root and the scrollView parameters.
                return new ItYearSummaryCategoryBinding(scrollView, scrollView, bookIconImageView, bg1LottieAnimationView, bg2LottieAnimationView, bg3LottieAnimationView, categoryTextView, descriptionTextView);
              }
            }
          }
        }
      }
    }
    // Any failed check ends here, with id still holding the ID that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  public ScrollView getRoot() {
    // Same object that inflate added to the parent when attachToRoot was true.
    return root;
  }
}
