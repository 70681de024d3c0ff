/*
 * Binds the views of the a_product_transaction_success layout to typed fields, with a
 * NestedScrollView as the root. The inflate overloads build the tree and pass its root to bind.
 * bind checks each looked-up view for null in a fixed order and throws, naming the first missing
 * id, so every field of a returned instance is non-null. The scrollView field is the root itself,
 * obtained by a cast rather than by a lookup.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.velvaren.empikapp.view.common.ImageViewWithInternetResource;
import com.velvaren.norlenex.R;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;

public final class AProductTransactionSuccessBinding implements ViewBinding {
  /**
   * Same object as scrollView; getRoot returns it typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView continueShoppingTextView;

  @NonNull
  public final ImageViewWithInternetResource coverView;

  @NonNull
  public final TextView downloadLinkInfoTextView;

  @NonNull
  public final VelvarenSecondaryButton downloadProductButton;

  @NonNull
  public final VelvarenPrimaryButton openProductButton;

  /**
   * Filled from the root by a cast, so it equals getRoot() rather than being a scroll view nested
   * inside the layout.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout similarItemsContainer;

  @NonNull
  public final TextView successSubtitleTextView;

  @NonNull
  public final TextView successTitleTextView;

  /**
   * Reached only from bind, once every argument has passed its null check.
   */
  private AProductTransactionSuccessBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout container, @NonNull TextView continueShoppingTextView,
      @NonNull ImageViewWithInternetResource coverView,
      @NonNull TextView downloadLinkInfoTextView,
      @NonNull VelvarenSecondaryButton downloadProductButton,
      @NonNull VelvarenPrimaryButton openProductButton, @NonNull NestedScrollView scrollView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout similarItemsContainer,
      @NonNull TextView successSubtitleTextView, @NonNull TextView successTitleTextView) {
    this.rootView = rootView;
    this.container = container;
    this.continueShoppingTextView = continueShoppingTextView;
    this.coverView = coverView;
    this.downloadLinkInfoTextView = downloadLinkInfoTextView;
    this.downloadProductButton = downloadProductButton;
    this.openProductButton = openProductButton;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.similarItemsContainer = similarItemsContainer;
    this.successSubtitleTextView = successSubtitleTextView;
    this.successTitleTextView = successTitleTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false.
   */
  @NonNull
  public static AProductTransactionSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so inflate returns the layout root. Adding it to parent is a
   * separate step, which throws if attachToParent is true and parent is null. bind then runs on
   * the attached root.
   */
  @NonNull
  public static AProductTransactionSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_product_transaction_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a NestedScrollView root, since the cast for scrollView throws ClassCastException
   * otherwise; each lookup also casts to its declared class.
   */
  @NonNull
  public static AProductTransactionSuccessBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // Checks run in field order: if both the container and the title are absent, the error names
      // transactionSuccessContainer.
      id = R.id.transactionSuccessContainer;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }
      id = R.id.transactionSuccessContinueShoppingTextView;
      TextView continueShoppingTextView = rootView.findViewById(id);
      if (continueShoppingTextView == null) {
        break missingId;
      }
      id = R.id.transactionSuccessCoverView;
      ImageViewWithInternetResource coverView = rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }
      id = R.id.transactionSuccessDownloadLinkInfoTextView;
      TextView downloadLinkInfoTextView = rootView.findViewById(id);
      if (downloadLinkInfoTextView == null) {
        break missingId;
      }
      id = R.id.transactionSuccessDownloadProductButton;
      VelvarenSecondaryButton downloadProductButton = rootView.findViewById(id);
      if (downloadProductButton == null) {
        break missingId;
      }
      id = R.id.transactionSuccessOpenProductButton;
      VelvarenPrimaryButton openProductButton = rootView.findViewById(id);
      if (openProductButton == null) {
        break missingId;
      }
      // Taken from the root by a cast with no null check, since rootView is the non-null argument
      // itself.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.transactionSuccessProgressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.transactionSuccessSimilarItemsContainer;
      LinearLayout similarItemsContainer = rootView.findViewById(id);
      if (similarItemsContainer == null) {
        break missingId;
      }
      id = R.id.transactionSuccessSuccessSubtitleTextView;
      TextView successSubtitleTextView = rootView.findViewById(id);
      if (successSubtitleTextView == null) {
        break missingId;
      }
      id = R.id.transactionSuccessSuccessTitleTextView;
      TextView successTitleTextView = rootView.findViewById(id);
      if (successTitleTextView == null) {
        break missingId;
      }

      // Reached only when every lookup is non-null; the root goes in twice, as rootView and as
      // scrollView.
      return new AProductTransactionSuccessBinding((NestedScrollView) rootView, container,
          continueShoppingTextView, coverView, downloadLinkInfoTextView, downloadProductButton,
          openProductButton, scrollView, progressBar, similarItemsContainer, successSubtitleTextView,
          successTitleTextView);
    }
    // id is the one assigned just before the failing check. getResourceName renders it in
    // package:type/entry form, or throws Resources.NotFoundException for an id unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never receive a binding with a null required field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
