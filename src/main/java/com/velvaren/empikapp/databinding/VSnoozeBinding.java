/*
 * Binds the snooze timer layout, a ConstraintLayout root with twenty-two required children. These
 * are title and subtitle texts, a circle picker, two time carousels with their labels, minute and
 * seconds labels, four value texts, four spacers, three dividers, and primary and tertiary
 * buttons. inflate creates the view tree and passes it to bind, and bind can also be called
 * directly on a view that already holds this layout. bind looks up each child by ID, in an order
 * unrelated to the field order, and throws on the first one missing, so every field of a returned
 * binding is non-null.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvaren.empikapp.R;
import com.velvaren.empikapp.view.audiobook.snooze.SnoozeTimeCarousel;
import com.velvaren.empikapp.view.audiobook.snooze.SnoozeTimeCirclePicker;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenTertiaryButton;

public final class VSnoozeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView carouselLabel;

  @NonNull
  public final SnoozeTimeCarousel carousel;

  @NonNull
  public final SnoozeTimeCirclePicker circlePicker;

  @NonNull
  public final TextView firstValueText;

  @NonNull
  public final View firstSpacerView;

  @NonNull
  public final View firstSectionDivider;

  @NonNull
  public final View headerDividerView;

  @NonNull
  public final TextView minutesLabel;

  @NonNull
  public final VelvarenPrimaryButton primaryButton;

  @NonNull
  public final TextView secondCarouselLabel;

  @NonNull
  public final SnoozeTimeCarousel secondCarousel;

  @NonNull
  public final View secondSpacerView;

  @NonNull
  public final TextView secondValueText;

  @NonNull
  public final View secondSectionDivider;

  @NonNull
  public final TextView secondsLabel;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView fourthValueText;

  @NonNull
  public final TextView thirdValueText;

  @NonNull
  public final VelvarenTertiaryButton tertiaryButton;

  @NonNull
  public final View bottomSpacerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topSpacerView;

  /**
   * Stores the already-resolved views exactly as given, with no lookups or checks. It is private,
   * so instances come only from bind.
   */
  private VSnoozeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView carouselLabel,
      @NonNull SnoozeTimeCarousel carousel, @NonNull SnoozeTimeCirclePicker circlePicker,
      @NonNull TextView firstValueText, @NonNull View firstSpacerView,
      @NonNull View firstSectionDivider, @NonNull View headerDividerView,
      @NonNull TextView minutesLabel, @NonNull VelvarenPrimaryButton primaryButton,
      @NonNull TextView secondCarouselLabel, @NonNull SnoozeTimeCarousel secondCarousel,
      @NonNull View secondSpacerView, @NonNull TextView secondValueText,
      @NonNull View secondSectionDivider, @NonNull TextView secondsLabel,
      @NonNull TextView subtitleText, @NonNull TextView fourthValueText,
      @NonNull TextView thirdValueText, @NonNull VelvarenTertiaryButton tertiaryButton,
      @NonNull View bottomSpacerView, @NonNull TextView titleText, @NonNull View topSpacerView) {
    this.rootView = rootView;
    this.carouselLabel = carouselLabel;
    this.carousel = carousel;
    this.circlePicker = circlePicker;
    this.firstValueText = firstValueText;
    this.firstSpacerView = firstSpacerView;
    this.firstSectionDivider = firstSectionDivider;
    this.headerDividerView = headerDividerView;
    this.minutesLabel = minutesLabel;
    this.primaryButton = primaryButton;
    this.secondCarouselLabel = secondCarouselLabel;
    this.secondCarousel = secondCarousel;
    this.secondSpacerView = secondSpacerView;
    this.secondValueText = secondValueText;
    this.secondSectionDivider = secondSectionDivider;
    this.secondsLabel = secondsLabel;
    this.subtitleText = subtitleText;
    this.fourthValueText = fourthValueText;
    this.thirdValueText = thirdValueText;
    this.tertiaryButton = tertiaryButton;
    this.bottomSpacerView = bottomSpacerView;
    this.titleText = titleText;
    this.topSpacerView = topSpacerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VSnoozeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated with parent as the layout-params source but not attached. A true
    // attachToParent then adds it by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.v_snooze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VSnoozeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups start with the header divider and end with the fourth value text. With several
      // views absent, only the earliest in this sequence is reported, so repairing a layout may
      // reveal further missing IDs one at a time.
      id = R.id.Mi;
      View headerDividerView = ViewBindings.findChildViewById(rootView, id);
      if (headerDividerView == null) {
        break missingId;
      }

      id = R.id.Ni;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Oi;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.Pi;
      View topSpacerView = ViewBindings.findChildViewById(rootView, id);
      if (topSpacerView == null) {
        break missingId;
      }

      id = R.id.Qi;
      View bottomSpacerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacerView == null) {
        break missingId;
      }

      id = R.id.Ri;
      TextView minutesLabel = ViewBindings.findChildViewById(rootView, id);
      if (minutesLabel == null) {
        break missingId;
      }

      id = R.id.Si;
      TextView secondsLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondsLabel == null) {
        break missingId;
      }

      id = R.id.Ti;
      // findChildViewById returns whatever view has this ID, and the assignment casts it to the
      // picker class. An ID on a view of another class therefore throws ClassCastException instead
      // of the missing-view error.
      SnoozeTimeCirclePicker circlePicker = ViewBindings.findChildViewById(rootView, id);
      if (circlePicker == null) {
        break missingId;
      }

      id = R.id.Ui;
      View firstSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstSectionDivider == null) {
        break missingId;
      }

      id = R.id.Vi;
      View secondSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondSectionDivider == null) {
        break missingId;
      }

      id = R.id.Wi;
      VelvarenPrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.Xi;
      VelvarenTertiaryButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.Yi;
      // carousel and secondCarousel are both SnoozeTimeCarousel, so exchanging their IDs would
      // still bind without error. The same holds for the paired carousel labels and the four value
      // texts.
      SnoozeTimeCarousel carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.Zi;
      TextView carouselLabel = ViewBindings.findChildViewById(rootView, id);
      if (carouselLabel == null) {
        break missingId;
      }

      id = R.id.aj;
      SnoozeTimeCarousel secondCarousel = ViewBindings.findChildViewById(rootView, id);
      if (secondCarousel == null) {
        break missingId;
      }

      id = R.id.bj;
      TextView secondCarouselLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondCarouselLabel == null) {
        break missingId;
      }

      id = R.id.cj;
      View firstSpacerView = ViewBindings.findChildViewById(rootView, id);
      if (firstSpacerView == null) {
        break missingId;
      }

      id = R.id.dj;
      View secondSpacerView = ViewBindings.findChildViewById(rootView, id);
      if (secondSpacerView == null) {
        break missingId;
      }

      id = R.id.ej;
      // The value texts are looked up first to fourth, but the constructor takes fourthValueText
      // before thirdValueText, following its parameter list rather than the lookup order.
      TextView firstValueText = ViewBindings.findChildViewById(rootView, id);
      if (firstValueText == null) {
        break missingId;
      }

      id = R.id.fj;
      TextView secondValueText = ViewBindings.findChildViewById(rootView, id);
      if (secondValueText == null) {
        break missingId;
      }

      id = R.id.gj;
      TextView thirdValueText = ViewBindings.findChildViewById(rootView, id);
      if (thirdValueText == null) {
        break missingId;
      }

      id = R.id.hj;
      TextView fourthValueText = ViewBindings.findChildViewById(rootView, id);
      if (fourthValueText == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameters, not the lookups above. With ten
      // TextView and seven plain View arguments, a misplaced one still compiles. The cast requires
      // the layout root to be a ConstraintLayout.
      return new VSnoozeBinding((ConstraintLayout) rootView, carouselLabel, carousel, circlePicker,
          firstValueText, firstSpacerView, firstSectionDivider, headerDividerView, minutesLabel,
          primaryButton, secondCarouselLabel, secondCarousel, secondSpacerView, secondValueText,
          secondSectionDivider, secondsLabel, subtitleText, fourthValueText, thirdValueText,
          tertiaryButton, bottomSpacerView, titleText, topSpacerView);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. It runs
    // only after a lookup has failed, so the success path does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
