/*
 * Binds the year summary author layout, R.layout.it_year_summary_author, whose root is a
 * ScrollView holding a name, a bio, images and two animation views. This binding offers only the
 * three-argument inflate, so callers must always supply a parent argument and an attach flag. bind
 * takes the root by cast, then resolves six child ids in order and throws, naming the first
 * missing one.
 */
package com.velvaren.norlenex.yearsummary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.velvaren.norlenex.yearsummary.R;

public final class ItYearSummaryAuthorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same object as the private rootView, and what getRoot returns.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LottieAnimationView avatarAnimation;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView bioText;

  @NonNull
  public final LottieAnimationView decorAnimation;

  private ItYearSummaryAuthorBinding(@NonNull ScrollView rootView, @NonNull ScrollView scrollView,
      @NonNull TextView nameText, @NonNull ImageView avatarImage,
      @NonNull LottieAnimationView avatarAnimation, @NonNull ImageView badgeImage,
      @NonNull TextView bioText, @NonNull LottieAnimationView decorAnimation) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.avatarAnimation = avatarAnimation;
    this.badgeImage = badgeImage;
    this.bioText = bioText;
    this.decorAnimation = decorAnimation;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItYearSummaryAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout parameters
    // for the root. Any requested attachment is done by addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.it_year_summary_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItYearSummaryAuthorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any id is assigned. A root that is not a ScrollView fails with
      // ClassCastException and never reaches the missing-id message.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatar_animation;
      LottieAnimationView avatarAnimation = ViewBindings.findChildViewById(rootView, id);
      if (avatarAnimation == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.bio_text;
      TextView bioText = ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      id = R.id.decor_animation;
      LottieAnimationView decorAnimation = ViewBindings.findChildViewById(rootView, id);
      if (decorAnimation == null) {
        break missingId;
      }

      return new ItYearSummaryAuthorBinding(scrollView, scrollView, nameText, avatarImage,
          avatarAnimation, badgeImage, bioText, decorAnimation);
    }
    // Reached only by a break, so id is always assigned here. For instance, a missing bio_text
    // leaves id at R.id.bio_text, and the message ends with id/bio_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
