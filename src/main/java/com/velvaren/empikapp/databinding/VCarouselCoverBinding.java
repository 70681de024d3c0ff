/*
 * Binds a carousel cover tile: two overlay views, a badge, a network image for the cover, and text
 * views for the title, author, rating and price. Like the progress bindings, it inflates into a
 * caller-supplied parent and uses that parent as its root, so getRoot returns a plain View and no
 * cast is applied to it. bind looks up the eight children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The lookups happen once, and callers
 * then work with the stored view references.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.common.ImageViewWithInternetResource;

public final class VCarouselCoverBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View firstOverlay;

  @NonNull
  public final View secondOverlay;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ImageViewWithInternetResource coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView priceText;

  private VCarouselCoverBinding(@NonNull View rootView, @NonNull View firstOverlay,
      @NonNull View secondOverlay, @NonNull TextView badgeText,
      @NonNull ImageViewWithInternetResource coverImage, @NonNull TextView titleText,
      @NonNull TextView authorText, @NonNull TextView ratingText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.firstOverlay = firstOverlay;
    this.secondOverlay = secondOverlay;
    this.badgeText = badgeText;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.authorText = authorText;
    this.ratingText = ratingText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VCarouselCoverBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit because the annotation is not checked at run time and the attaching inflate below
    // needs a parent to add views to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflated content joins parent immediately; the binding is then built from parent instead of
    // from the returned view.
    inflater.inflate(R.layout.S1, parent);
    return bind(parent);
  }

  @NonNull
  public static VCarouselCoverBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the constructor parameters, and each break jumps straight
    // to the throw at the end.
    missingId: {
      // firstOverlay and secondOverlay are typed as plain View, so they bind whatever view class
      // the layout uses for those ids.
      id = R.id.E1;
      View firstOverlay = ViewBindings.findChildViewById(rootView, id);
      if (firstOverlay == null) {
        break missingId;
      }

      id = R.id.B3;
      View secondOverlay = ViewBindings.findChildViewById(rootView, id);
      if (secondOverlay == null) {
        break missingId;
      }

      id = R.id.K8;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.L8;
      // The assignment casts to ImageViewWithInternetResource, so the layout must use that class,
      // or a subclass of it, under this id.
      ImageViewWithInternetResource coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.M8;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.N8;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.O8;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.P8;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null, which is what backs the @NonNull
      // fields.
      return new VCarouselCoverBinding(rootView, firstOverlay, secondOverlay, badgeText, coverImage,
          titleText, authorText, ratingText, priceText);
    }
    // The resource name of the failed id turns the error message into something a developer can
    // match to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
