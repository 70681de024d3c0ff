/*
 * Binds the year-summary layout, R.layout.a_year_summary, to typed references for its statistic
 * labels and values, icons, grouping helpers, scroll container and share button. The inflate
 * overloads create the tree detached, optionally add it to a parent, and pass the root to bind.
 * bind resolves each child by ID in a fixed order and breaks to a single error path at the first
 * absent one, which throws with that ID's resource name. The root appears twice in the result, as
 * the private rootView and as the public rootLayout, and both hold the same object.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.velvaren.norlenex.R;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;

/**
 * Instances exist only through bind, so a binding in hand means every listed view was found. The
 * references are never re-resolved, so they point at the views present when bind ran.
 */
public final class AYearSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies visibility and elevation to the
   * views whose IDs it lists, so changing this one's visibility changes all of its members at
   * once.
   */
  @NonNull
  public final Group audiobookDataGroup;

  @NonNull
  public final TextView audiobooksFinishedText;

  @NonNull
  public final TextView audiobooksFinishedUnitText;

  @NonNull
  public final TextView audiobooksFinishedValueText;

  @NonNull
  public final TextView audiobooksHoursListenedText;

  @NonNull
  public final TextView audiobooksHoursListenedValueText;

  @NonNull
  public final TextView audiobooksHoursUnitText;

  /**
   * Typed as ImageView rather than a button class, so only ImageView and View methods are
   * available through this field.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView bookIcon;

  @NonNull
  public final TextView consumedContentText;

  @NonNull
  public final TextView consumedContentValueText;

  /**
   * Not found by lookup: bind stores the root itself here, the same instance held by rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Group ebookDataGroup;

  @NonNull
  public final TextView ebooksFinishedText;

  @NonNull
  public final TextView ebooksFinishedUnitText;

  @NonNull
  public final TextView ebooksFinishedValueText;

  @NonNull
  public final TextView ebooksPagesReadText;

  @NonNull
  public final TextView ebooksPagesReadValueText;

  @NonNull
  public final TextView ebooksPagesUnitText;

  @NonNull
  public final TextView favoriteAuthorText;

  @NonNull
  public final TextView favoriteAuthorValueText;

  @NonNull
  public final TextView favoriteCategoryText;

  @NonNull
  public final TextView favoriteCategoryValueText;

  @NonNull
  public final Group favoritesDataGroup;

  /**
   * A Barrier is a virtual helper that positions itself at an edge of the views it references. It
   * draws nothing but is still required by bind like any visible view.
   */
  @NonNull
  public final Barrier favoritesTopBarrier;

  @NonNull
  public final ImageView headphonesIcon;

  @NonNull
  public final ImageView logo;

  /**
   * Both this and scrollViewConstraintLayout are found by searching the whole tree under the root,
   * so neither has to be a direct child of it.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout scrollViewConstraintLayout;

  /**
   * bind requires the view under yearSummaryShareButton to be a VelvarenPrimaryButton or a
   * subclass, otherwise the typed assignment throws ClassCastException.
   */
  @NonNull
  public final VelvarenPrimaryButton shareButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView yearIconImageView;

  /**
   * Parameter order must match the argument list in bind exactly. Many neighbours share the
   * TextView type, so swapping two of them would still compile and silently bind the wrong views.
   */
  private AYearSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group audiobookDataGroup, @NonNull TextView audiobooksFinishedText,
      @NonNull TextView audiobooksFinishedUnitText, @NonNull TextView audiobooksFinishedValueText,
      @NonNull TextView audiobooksHoursListenedText,
      @NonNull TextView audiobooksHoursListenedValueText,
      @NonNull TextView audiobooksHoursUnitText, @NonNull ImageView backButton,
      @NonNull ImageView bookIcon, @NonNull TextView consumedContentText,
      @NonNull TextView consumedContentValueText, @NonNull ConstraintLayout rootLayout,
      @NonNull Group ebookDataGroup, @NonNull TextView ebooksFinishedText,
      @NonNull TextView ebooksFinishedUnitText, @NonNull TextView ebooksFinishedValueText,
      @NonNull TextView ebooksPagesReadText, @NonNull TextView ebooksPagesReadValueText,
      @NonNull TextView ebooksPagesUnitText, @NonNull TextView favoriteAuthorText,
      @NonNull TextView favoriteAuthorValueText, @NonNull TextView favoriteCategoryText,
      @NonNull TextView favoriteCategoryValueText, @NonNull Group favoritesDataGroup,
      @NonNull Barrier favoritesTopBarrier, @NonNull ImageView headphonesIcon,
      @NonNull ImageView logo, @NonNull ScrollView scrollView,
      @NonNull ConstraintLayout scrollViewConstraintLayout,
      @NonNull VelvarenPrimaryButton shareButton, @NonNull TextView titleText,
      @NonNull ImageView yearIconImageView) {
    this.rootView = rootView;
    this.audiobookDataGroup = audiobookDataGroup;
    this.audiobooksFinishedText = audiobooksFinishedText;
    this.audiobooksFinishedUnitText = audiobooksFinishedUnitText;
    this.audiobooksFinishedValueText = audiobooksFinishedValueText;
    this.audiobooksHoursListenedText = audiobooksHoursListenedText;
    this.audiobooksHoursListenedValueText = audiobooksHoursListenedValueText;
    this.audiobooksHoursUnitText = audiobooksHoursUnitText;
    this.backButton = backButton;
    this.bookIcon = bookIcon;
    this.consumedContentText = consumedContentText;
    this.consumedContentValueText = consumedContentValueText;
    this.rootLayout = rootLayout;
    this.ebookDataGroup = ebookDataGroup;
    this.ebooksFinishedText = ebooksFinishedText;
    this.ebooksFinishedUnitText = ebooksFinishedUnitText;
    this.ebooksFinishedValueText = ebooksFinishedValueText;
    this.ebooksPagesReadText = ebooksPagesReadText;
    this.ebooksPagesReadValueText = ebooksPagesReadValueText;
    this.ebooksPagesUnitText = ebooksPagesUnitText;
    this.favoriteAuthorText = favoriteAuthorText;
    this.favoriteAuthorValueText = favoriteAuthorValueText;
    this.favoriteCategoryText = favoriteCategoryText;
    this.favoriteCategoryValueText = favoriteCategoryValueText;
    this.favoritesDataGroup = favoritesDataGroup;
    this.favoritesTopBarrier = favoritesTopBarrier;
    this.headphonesIcon = headphonesIcon;
    this.logo = logo;
    this.scrollView = scrollView;
    this.scrollViewConstraintLayout = scrollViewConstraintLayout;
    this.shareButton = shareButton;
    this.titleText = titleText;
    this.yearIconImageView = yearIconImageView;
  }

  /**
   * Returns rootView, which is the same object as the public rootLayout field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so no container's layout attributes apply to
   * the root.
   */
  @NonNull
  public static AYearSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lets the root's layout attributes be resolved against it while inflation stays
   * detached, so bind receives the new root rather than the parent. When attachToParent is true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static AYearSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_year_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and all descendants, and the typed assignment casts the result.
   * A view of the wrong type under an ID, such as a TextView under yearSummaryLogo, throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static AYearSummaryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after any break it holds the failing ID. If several
    // views are absent, the first one in this order is the one reported.
    missingId: {
      id = R.id.yearSummaryAudiobookDataGroup;
      Group audiobookDataGroup = rootView.findViewById(id);
      if (audiobookDataGroup == null) {
        break missingId;
      }

      id = R.id.yearSummaryAudiobooksFinishedText;
      TextView audiobooksFinishedText = rootView.findViewById(id);
      if (audiobooksFinishedText == null) {
        break missingId;
      }

      id = R.id.yearSummaryAudiobooksFinishedUnitText;
      TextView audiobooksFinishedUnitText = rootView.findViewById(id);
      if (audiobooksFinishedUnitText == null) {
        break missingId;
      }

      id = R.id.yearSummaryAudiobooksFinishedValueText;
      TextView audiobooksFinishedValueText = rootView.findViewById(id);
      if (audiobooksFinishedValueText == null) {
        break missingId;
      }

      id = R.id.yearSummaryAudiobooksHoursListenedText;
      TextView audiobooksHoursListenedText = rootView.findViewById(id);
      if (audiobooksHoursListenedText == null) {
        break missingId;
      }

      id = R.id.yearSummaryAudiobooksHoursListenedValueText;
      TextView audiobooksHoursListenedValueText = rootView.findViewById(id);
      if (audiobooksHoursListenedValueText == null) {
        break missingId;
      }

      id = R.id.yearSummaryAudiobooksHoursUnitText;
      TextView audiobooksHoursUnitText = rootView.findViewById(id);
      if (audiobooksHoursUnitText == null) {
        break missingId;
      }

      id = R.id.yearSummaryBackButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.yearSummaryBookIcon;
      ImageView bookIcon = rootView.findViewById(id);
      if (bookIcon == null) {
        break missingId;
      }

      id = R.id.yearSummaryConsumedContentText;
      TextView consumedContentText = rootView.findViewById(id);
      if (consumedContentText == null) {
        break missingId;
      }

      id = R.id.yearSummaryConsumedContentValueText;
      TextView consumedContentValueText = rootView.findViewById(id);
      if (consumedContentValueText == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a ConstraintLayout therefore
      // throws ClassCastException before the ebook and favorites lookups run, and any missing view
      // after this point is never reported.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.yearSummaryEbookDataGroup;
      Group ebookDataGroup = rootView.findViewById(id);
      if (ebookDataGroup == null) {
        break missingId;
      }

      id = R.id.yearSummaryEbooksFinishedText;
      TextView ebooksFinishedText = rootView.findViewById(id);
      if (ebooksFinishedText == null) {
        break missingId;
      }

      id = R.id.yearSummaryEbooksFinishedUnitText;
      TextView ebooksFinishedUnitText = rootView.findViewById(id);
      if (ebooksFinishedUnitText == null) {
        break missingId;
      }

      id = R.id.yearSummaryEbooksFinishedValueText;
      TextView ebooksFinishedValueText = rootView.findViewById(id);
      if (ebooksFinishedValueText == null) {
        break missingId;
      }

      id = R.id.yearSummaryEbooksPagesReadText;
      TextView ebooksPagesReadText = rootView.findViewById(id);
      if (ebooksPagesReadText == null) {
        break missingId;
      }

      id = R.id.yearSummaryEbooksPagesReadValueText;
      TextView ebooksPagesReadValueText = rootView.findViewById(id);
      if (ebooksPagesReadValueText == null) {
        break missingId;
      }

      id = R.id.yearSummaryEbooksPagesUnitText;
      TextView ebooksPagesUnitText = rootView.findViewById(id);
      if (ebooksPagesUnitText == null) {
        break missingId;
      }

      id = R.id.yearSummaryFavoriteAuthorText;
      TextView favoriteAuthorText = rootView.findViewById(id);
      if (favoriteAuthorText == null) {
        break missingId;
      }

      id = R.id.yearSummaryFavoriteAuthorValueText;
      TextView favoriteAuthorValueText = rootView.findViewById(id);
      if (favoriteAuthorValueText == null) {
        break missingId;
      }

      id = R.id.yearSummaryFavoriteCategoryText;
      TextView favoriteCategoryText = rootView.findViewById(id);
      if (favoriteCategoryText == null) {
        break missingId;
      }

      id = R.id.yearSummaryFavoriteCategoryValueText;
      TextView favoriteCategoryValueText = rootView.findViewById(id);
      if (favoriteCategoryValueText == null) {
        break missingId;
      }

      id = R.id.yearSummaryFavoritesDataGroup;
      Group favoritesDataGroup = rootView.findViewById(id);
      if (favoritesDataGroup == null) {
        break missingId;
      }

      id = R.id.yearSummaryFavoritesTopBarrier;
      Barrier favoritesTopBarrier = rootView.findViewById(id);
      if (favoritesTopBarrier == null) {
        break missingId;
      }

      id = R.id.yearSummaryHeadphonesIcon;
      ImageView headphonesIcon = rootView.findViewById(id);
      if (headphonesIcon == null) {
        break missingId;
      }

      id = R.id.yearSummaryLogo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.yearSummaryScrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.yearSummaryScrollViewConstraintLayout;
      ConstraintLayout scrollViewConstraintLayout = rootView.findViewById(id);
      if (scrollViewConstraintLayout == null) {
        break missingId;
      }

      id = R.id.yearSummaryShareButton;
      VelvarenPrimaryButton shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.yearSummaryTitleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.yearSummaryYearIconImageView;
      ImageView yearIconImageView = rootView.findViewById(id);
      if (yearIconImageView == null) {
        break missingId;
      }

      // The root is cast a second time for rootView. It is the same object as rootLayout, so both
      // fields refer to one view.
      return new AYearSummaryBinding((ConstraintLayout) rootView, audiobookDataGroup,
          audiobooksFinishedText, audiobooksFinishedUnitText, audiobooksFinishedValueText,
          audiobooksHoursListenedText, audiobooksHoursListenedValueText, audiobooksHoursUnitText,
          backButton, bookIcon, consumedContentText, consumedContentValueText, rootLayout,
          ebookDataGroup, ebooksFinishedText, ebooksFinishedUnitText, ebooksFinishedValueText,
          ebooksPagesReadText, ebooksPagesReadValueText, ebooksPagesUnitText, favoriteAuthorText,
          favoriteAuthorValueText, favoriteCategoryText, favoriteCategoryValueText,
          favoritesDataGroup, favoritesTopBarrier, headphonesIcon, logo, scrollView,
          scrollViewConstraintLayout, shareButton, titleText, yearIconImageView);
    }
    // Reached only by a break. getResourceName converts the numeric ID to its full name for the
    // message and throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with an exception, so bind never returns a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
