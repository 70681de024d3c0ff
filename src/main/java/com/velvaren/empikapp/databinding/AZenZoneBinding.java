/*
 * Binds a screen whose root is a ScrollView, exposing a progress bar, header and footer
 * ConstraintLayouts, a RecyclerView, a close button, six image views and seven text views as final
 * fields. inflate creates the tree from the layout resource and passes its root to bind. bind
 * looks up eighteen required ids in a fixed order and builds the binding only if each is present;
 * the first absent one ends the lookups and is named in a thrown NullPointerException.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;

public final class AZenZoneBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Found by id like any other child, so the header and footer layouts are separate views below
   * the ScrollView, not the root.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView starImage;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView footnoteText;

  private AZenZoneBinding(@NonNull ScrollView rootView, @NonNull ProgressBar progressBar,
                          @NonNull ConstraintLayout headerLayout, @NonNull ImageView logoImage,
                          @NonNull ImageButton closeButton, @NonNull ImageView bannerImage,
                          @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout footerLayout,
                          @NonNull TextView titleText, @NonNull ImageView iconImage,
                          @NonNull TextView subtitleText, @NonNull TextView descriptionText,
                          @NonNull ImageView arrowImage, @NonNull ImageView badgeImage,
                          @NonNull TextView labelText, @NonNull ImageView starImage,
                          @NonNull TextView valueText, @NonNull TextView captionText,
                          @NonNull TextView footnoteText) {
    // The constructor only stores references; all checking happens in bind before it is called,
    // and the constructor being private leaves bind as the one way to build an instance.
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.headerLayout = headerLayout;
    this.logoImage = logoImage;
    this.closeButton = closeButton;
    this.bannerImage = bannerImage;
    this.recyclerView = recyclerView;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.arrowImage = arrowImage;
    this.badgeImage = badgeImage;
    this.labelText = labelText;
    this.starImage = starImage;
    this.valueText = valueText;
    this.captionText = captionText;
    this.footnoteText = footnoteText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind received, typed as ScrollView rather than View.
    return rootView;
  }

  @NonNull
  public static AZenZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AZenZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attachToParent true with a null parent
    // throws in addView.
    View root = inflater.inflate(R.layout.R, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AZenZoneBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break leaves the failing id for the error
    // message below.
    missingId: {
      id = R.id.ue;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ve;
      // The lookup result is cast to the declared type; a view with id ve that is not a
      // ConstraintLayout throws ClassCastException instead of reaching the null check.
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ul;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.vl;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.wl;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.xl;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.yl;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.zl;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Al;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.Bl;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.Cl;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The lookup order decides only which id is reported when several are missing; a layout
      // lacking both El and Ll reports El.
      id = R.id.El;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.Fl;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.Hl;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.Il;
      ImageView starImage = ViewBindings.findChildViewById(rootView, id);
      if (starImage == null) {
        break missingId;
      }

      id = R.id.Jl;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.Kl;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.Ll;
      TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      // The root is cast only here, after all eighteen lookups, so a root that is not a ScrollView
      // throws ClassCastException once every child has been found.
      return new AZenZoneBinding((ScrollView) rootView, progressBar, headerLayout, logoImage,
          closeButton, bannerImage, recyclerView, footerLayout, titleText, iconImage, subtitleText,
          descriptionText, arrowImage, badgeImage, labelText, starImage, valueText, captionText,
          footnoteText);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
