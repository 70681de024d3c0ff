/*
 * Gives typed access to the views of the multi-step year summary layout,
 * R.layout.a_multi_step_year_summary. That layout mixes text, images, animation views, buttons, a
 * message slider and ConstraintLayout helpers. Both inflate methods build the tree and delegate to
 * bind, which resolves twenty-seven child ids in a fixed order and takes the root by cast. bind
 * then either constructs the immutable binding or throws, naming the first missing id. The root
 * ConstraintLayout is held privately for getRoot and exposed again as stepContainer.
 */
package com.velvaren.norlenex.yearsummary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenTertiaryButton;
import com.velvaren.norlenex.design.views.messageslider.RecyclerSlider;
import com.velvaren.norlenex.yearsummary.R;

public final class AMultiStepYearSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView slideOneImage;

  @NonNull
  public final LottieAnimationView slideOneAnimation;

  @NonNull
  public final ImageView slideTwoImage;

  /**
   * Barrier is a ConstraintLayout helper that is itself a View, so bind finds and null-checks it
   * like any other child. A layout without it makes bind throw.
   */
  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final VelvarenTertiaryButton skipButton;

  @NonNull
  public final ImageView closeImage;

  /**
   * The root itself, cast in bind; the same object as the private rootView.
   */
  @NonNull
  public final ConstraintLayout stepContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LottieAnimationView animationOne;

  @NonNull
  public final LottieAnimationView animationTwo;

  @NonNull
  public final TextView subtitleText;

  /**
   * Group is also a ConstraintLayout helper View. Setting its visibility applies to the views it
   * references in the layout, so several views can be toggled through this one field.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final RecyclerSlider messageSlider;

  @NonNull
  public final VelvarenPrimaryButton nextButton;

  @NonNull
  public final VelvarenSecondaryButton backButton;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  /**
   * Fields follow the order in which bind looks them up, not their numbered names. imageSix,
   * animationFive and animationSix come before imageFive and animationFour.
   */
  @NonNull
  public final LottieAnimationView animationThree;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final LottieAnimationView animationFive;

  @NonNull
  public final LottieAnimationView animationSix;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final LottieAnimationView animationFour;

  @NonNull
  public final LottieAnimationView animationSeven;

  @NonNull
  public final Group secondGroup;

  /**
   * Takes twenty-nine parameters, many of them ImageView or LottieAnimationView. The call in bind
   * must list them in exactly this order, because swapping two arguments of the same type would
   * compile yet bind fields to the wrong views.
   */
  private AMultiStepYearSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView slideOneImage, @NonNull LottieAnimationView slideOneAnimation,
      @NonNull ImageView slideTwoImage, @NonNull Barrier contentBarrier,
      @NonNull VelvarenTertiaryButton skipButton, @NonNull ImageView closeImage,
      @NonNull ConstraintLayout stepContainer, @NonNull TextView titleText,
      @NonNull LottieAnimationView animationOne, @NonNull LottieAnimationView animationTwo,
      @NonNull TextView subtitleText, @NonNull Group firstGroup,
      @NonNull ProgressBar loadingIndicator, @NonNull RecyclerSlider messageSlider,
      @NonNull VelvarenPrimaryButton nextButton, @NonNull VelvarenSecondaryButton backButton,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull ImageView imageFour, @NonNull LottieAnimationView animationThree,
      @NonNull ImageView imageSix, @NonNull LottieAnimationView animationFive,
      @NonNull LottieAnimationView animationSix, @NonNull ImageView imageFive,
      @NonNull LottieAnimationView animationFour, @NonNull LottieAnimationView animationSeven,
      @NonNull Group secondGroup) {
    this.rootView = rootView;
    this.slideOneImage = slideOneImage;
    this.slideOneAnimation = slideOneAnimation;
    this.slideTwoImage = slideTwoImage;
    this.contentBarrier = contentBarrier;
    this.skipButton = skipButton;
    this.closeImage = closeImage;
    this.stepContainer = stepContainer;
    this.titleText = titleText;
    this.animationOne = animationOne;
    this.animationTwo = animationTwo;
    this.subtitleText = subtitleText;
    this.firstGroup = firstGroup;
    this.loadingIndicator = loadingIndicator;
    this.messageSlider = messageSlider;
    this.nextButton = nextButton;
    this.backButton = backButton;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.animationThree = animationThree;
    this.imageSix = imageSix;
    this.animationFive = animationFive;
    this.animationSix = animationSix;
    this.imageFive = imageFive;
    this.animationFour = animationFour;
    this.animationSeven = animationSeven;
    this.secondGroup = secondGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AMultiStepYearSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AMultiStepYearSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the inflated layout rather than
    // parent. Any requested attachment follows through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.a_multi_step_year_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each findChildViewById call. A null result breaks out of the labelled block
   * with id naming that view, and the code after the block turns it into the thrown message. The
   * order matters only for which id is reported when several views are missing.
   */
  @NonNull
  public static AMultiStepYearSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.slide_one_image;
      ImageView slideOneImage = ViewBindings.findChildViewById(rootView, id);
      if (slideOneImage == null) {
        break missingId;
      }

      id = R.id.slide_one_animation;
      LottieAnimationView slideOneAnimation = ViewBindings.findChildViewById(rootView, id);
      if (slideOneAnimation == null) {
        break missingId;
      }

      id = R.id.slide_two_image;
      ImageView slideTwoImage = ViewBindings.findChildViewById(rootView, id);
      if (slideTwoImage == null) {
        break missingId;
      }

      id = R.id.content_barrier;
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.skip_button;
      VelvarenTertiaryButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches only the root's descendants.
      // A root that is not a ConstraintLayout throws ClassCastException here, after the first six
      // lookups have already succeeded.
      ConstraintLayout stepContainer = (ConstraintLayout) rootView;

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.animation_one;
      LottieAnimationView animationOne = ViewBindings.findChildViewById(rootView, id);
      if (animationOne == null) {
        break missingId;
      }

      id = R.id.animation_two;
      LottieAnimationView animationTwo = ViewBindings.findChildViewById(rootView, id);
      if (animationTwo == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.first_group;
      Group firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.message_slider;
      // findChildViewById returns a generic type, so if the view under message_slider belongs to
      // another class, this assignment throws ClassCastException rather than the missing-id error.
      RecyclerSlider messageSlider = ViewBindings.findChildViewById(rootView, id);
      if (messageSlider == null) {
        break missingId;
      }

      id = R.id.next_button;
      VelvarenPrimaryButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      VelvarenSecondaryButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_four;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.animation_three;
      LottieAnimationView animationThree = ViewBindings.findChildViewById(rootView, id);
      if (animationThree == null) {
        break missingId;
      }

      id = R.id.image_six;
      ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = R.id.animation_five;
      LottieAnimationView animationFive = ViewBindings.findChildViewById(rootView, id);
      if (animationFive == null) {
        break missingId;
      }

      id = R.id.animation_six;
      LottieAnimationView animationSix = ViewBindings.findChildViewById(rootView, id);
      if (animationSix == null) {
        break missingId;
      }

      id = R.id.image_five;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.animation_four;
      LottieAnimationView animationFour = ViewBindings.findChildViewById(rootView, id);
      if (animationFour == null) {
        break missingId;
      }

      id = R.id.animation_seven;
      LottieAnimationView animationSeven = ViewBindings.findChildViewById(rootView, id);
      if (animationSeven == null) {
        break missingId;
      }

      id = R.id.second_group;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      // stepContainer is passed twice, once as the root and once as the stepContainer field.
      return new AMultiStepYearSummaryBinding(stepContainer, slideOneImage, slideOneAnimation,
          slideTwoImage, contentBarrier, skipButton, closeImage, stepContainer, titleText,
          animationOne, animationTwo, subtitleText, firstGroup, loadingIndicator, messageSlider,
          nextButton, backButton, imageOne, imageTwo, imageThree, imageFour, animationThree,
          imageSix, animationFive, animationSix, imageFive, animationFour, animationSeven,
          secondGroup);
    }
    // Runs only after a break. For example, with every view present except second_group, id still
    // holds R.id.second_group and the message ends in id/second_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
