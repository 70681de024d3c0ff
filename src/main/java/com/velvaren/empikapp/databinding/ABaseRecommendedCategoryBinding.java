/*
 * View binding for a layout rooted in a ScrollView. It exposes header and footer layouts, three
 * styled action buttons, a close button, three drawee images, a plain image view, six text views,
 * a RecyclerView, a RecyclerSlider and a progress bar. inflate builds the view tree and hands it
 * to bind. bind resolves nineteen children by id in sequence and aborts on the first absent one
 * with a NullPointerException naming its resource. Only bind calls the private constructor, so
 * every public field it sets refers to a view that was found.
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
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenTertiaryButton;
import com.velvaren.norlenex.design.views.messageslider.RecyclerSlider;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ABaseRecommendedCategoryBinding implements ViewBinding {
  /**
   * The ScrollView returned by getRoot; unlike the bound children, it is not looked up by id but
   * cast from the view passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final VelvarenSecondaryButton secondaryButton;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final SimpleDraweeView firstImage;

  /**
   * headerLayout and footerLayout share the ConstraintLayout type and are told apart only by their
   * ids.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final VelvarenPrimaryButton primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sectionSubtitle;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final RecyclerSlider slider;

  @NonNull
  public final SimpleDraweeView secondImage;

  @NonNull
  public final VelvarenTertiaryButton tertiaryButton;

  @NonNull
  public final SimpleDraweeView thirdImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The twenty parameters follow lookup order in bind, not field declaration order. Several share
   * a type (six TextViews, three SimpleDraweeViews, two ConstraintLayouts), so the compiler cannot
   * catch two of them being swapped.
   */
  private ABaseRecommendedCategoryBinding(@NonNull ScrollView rootView,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageButton closeButton, @NonNull VelvarenPrimaryButton primaryButton,
      @NonNull ConstraintLayout footerLayout, @NonNull VelvarenSecondaryButton secondaryButton,
      @NonNull VelvarenTertiaryButton tertiaryButton, @NonNull ImageView imageView,
      @NonNull SimpleDraweeView firstImage, @NonNull SimpleDraweeView secondImage,
      @NonNull SimpleDraweeView thirdImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView captionText, @NonNull TextView footerText,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerSlider slider,
      @NonNull TextView sectionTitle, @NonNull TextView sectionSubtitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.headerLayout = headerLayout;
    this.closeButton = closeButton;
    this.primaryButton = primaryButton;
    this.footerLayout = footerLayout;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.imageView = imageView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.footerText = footerText;
    this.recyclerView = recyclerView;
    this.slider = slider;
    this.sectionTitle = sectionTitle;
    this.sectionSubtitle = sectionSubtitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ABaseRecommendedCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent-derived layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ABaseRecommendedCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params during inflation; the root is
    // added afterwards when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ABaseRecommendedCategoryBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, and a break from the labeled block leaves it at the
    // failing view's id. With nineteen sequential lookups, a layout missing both the slider and
    // the close button reports only the close button, because R.id.Xf is looked up before R.id.lg.
    int id;
    missingId: {
      id = R.id.ue;
      // findChildViewById searches only the root's descendants, not the root itself, and returns
      // null when no match exists.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ve;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.Xf;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.Yf;
      VelvarenPrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.Zf;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.ag;
      VelvarenSecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.bg;
      VelvarenTertiaryButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.cg;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.dg;
      SimpleDraweeView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.eg;
      SimpleDraweeView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.fg;
      SimpleDraweeView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.gg;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hg;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.ig;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.jg;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.kg;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.lg;
      RecyclerSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.mg;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.ng;
      TextView sectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionSubtitle == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the ScrollView cast throws
      // ClassCastException if the layout root has another type.
      return new ABaseRecommendedCategoryBinding((ScrollView) rootView, progressBar, headerLayout,
          closeButton, primaryButton, footerLayout, secondaryButton, tertiaryButton, imageView,
          firstImage, secondImage, thirdImage, titleText, subtitleText, captionText, footerText,
          recyclerView, slider, sectionTitle, sectionSubtitle);
    }
    // The message is built from the failing id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
