/*
 * Holds typed references to the twelve child views of an audiobook info layout whose root is a
 * RoundCornersConstraintLayout. inflate creates the layout without attaching it, adds it to the
 * parent only on request, and then hands the new root to bind. bind looks up each required child
 * by id in a fixed order and builds the holder only when every lookup succeeds. The first child
 * that cannot be found ends the lookups and raises a NullPointerException naming its id, so a
 * caller gets either a fully populated binding or none.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.RoundCornersConstraintLayout;

public final class VAudiobookInfoBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and exposed only through getRoot, which returns it
   * as the concrete layout class rather than a plain View.
   */
  @NonNull
  private final RoundCornersConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView narratorText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView publisherText;

  @NonNull
  public final TextView releaseDateText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView categoryText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private VAudiobookInfoBinding(@NonNull RoundCornersConstraintLayout rootView,
      @NonNull ImageView coverImage, @NonNull TextView titleText, @NonNull TextView authorText,
      @NonNull View separatorView, @NonNull TextView narratorText,
      @NonNull ProgressBar progressBar, @NonNull TextView durationText,
      @NonNull TextView publisherText, @NonNull TextView releaseDateText,
      @NonNull TextView ratingText, @NonNull TextView descriptionText,
      @NonNull TextView categoryText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.authorText = authorText;
    this.separatorView = separatorView;
    this.narratorText = narratorText;
    this.progressBar = progressBar;
    this.durationText = durationText;
    this.publisherText = publisherText;
    this.releaseDateText = releaseDateText;
    this.ratingText = ratingText;
    this.descriptionText = descriptionText;
    this.categoryText = categoryText;
  }

  @Override
  @NonNull
  public RoundCornersConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VAudiobookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater size the root with the parent's layout
    // params without attaching it; attaching is then done explicitly, so bind always receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.N1, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VAudiobookInfoBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a break it names exactly the view that
    // was not found. Every break follows an assignment to id, which is what lets id be read after
    // the block.
    int id;
    // Each break leaves this labelled block and skips the constructor call, landing on the throw
    // below. The block ends in a return, so control reaches the throw only through a break.
    missingId: {
      id = R.id.F;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.G;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.H;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.I;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.J;
      TextView narratorText = ViewBindings.findChildViewById(rootView, id);
      if (narratorText == null) {
        break missingId;
      }

      id = R.id.K;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.L;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.M;
      TextView publisherText = ViewBindings.findChildViewById(rootView, id);
      if (publisherText == null) {
        break missingId;
      }

      id = R.id.N;
      TextView releaseDateText = ViewBindings.findChildViewById(rootView, id);
      if (releaseDateText == null) {
        break missingId;
      }

      id = R.id.O;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.P;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.Q;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      // The cast requires the root to be a RoundCornersConstraintLayout; a root of any other type
      // raises ClassCastException here even when all twelve children were found.
      return new VAudiobookInfoBinding((RoundCornersConstraintLayout) rootView, coverImage,
          titleText, authorText, separatorView, narratorText, progressBar, durationText,
          publisherText, releaseDateText, ratingText, descriptionText, categoryText);
    }
    // getResourceName turns the numeric id into its full package:type/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
