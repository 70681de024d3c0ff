/*
 * Binds the it_account_payments_history_product layout, one purchased product entry with cover,
 * title, subtitle, authors, price, month header, divider and a Barrier. inflate produces the view
 * tree and passes it to bind, which finds all eight required children by id and gives them,
 * together with the ConstraintLayout root, to the private constructor. Callers then use the public
 * final fields directly. The first absent id ends binding with a NullPointerException naming it.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvaren.empikapp.view.common.BookCoverView;
import com.velvaren.norlenex.R;

public final class ItAccountPaymentsHistoryProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorsTextView;

  @NonNull
  public final BookCoverView coverView;

  @NonNull
  public final View divider;

  @NonNull
  public final Barrier dividerBarrier;

  @NonNull
  public final TextView monthHeaderTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleTextView;

  private ItAccountPaymentsHistoryProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorsTextView, @NonNull BookCoverView coverView, @NonNull View divider,
      @NonNull Barrier dividerBarrier, @NonNull TextView monthHeaderTextView,
      @NonNull TextView priceTextView, @NonNull TextView subtitleView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.authorsTextView = authorsTextView;
    this.coverView = coverView;
    this.divider = divider;
    this.dividerBarrier = dividerBarrier;
    this.monthHeaderTextView = monthHeaderTextView;
    this.priceTextView = priceTextView;
    this.subtitleView = subtitleView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses attachToRoot false so the result is the product layout root, and adds that root to parent
   * afterwards only on request; parent must be non-null then.
   */
  @NonNull
  public static ItAccountPaymentsHistoryProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.it_account_payments_history_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the constructor's parameter order, from authors to title. For example, if only
   * the price view is absent, the first five lookups succeed, id holds
   * accountPaymentsHistoryProductPriceTextView when the block is left, and subtitle and title are
   * never searched. findViewById also tests rootView itself, not only its descendants.
   */
  @NonNull
  public static ItAccountPaymentsHistoryProductBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.accountPaymentsHistoryProductAuthorsTextView;
      TextView authorsTextView = rootView.findViewById(id);
      if (authorsTextView == null) {
        break missingId;
      }

      id = R.id.accountPaymentsHistoryProductCoverView;
      BookCoverView coverView = rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.accountPaymentsHistoryProductDivider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Barrier is a ConstraintLayout helper that is itself a View, so it is looked up and
      // required like the visible children.
      id = R.id.accountPaymentsHistoryProductDividerBarrier;
      Barrier dividerBarrier = rootView.findViewById(id);
      if (dividerBarrier == null) {
        break missingId;
      }

      id = R.id.accountPaymentsHistoryProductMonthHeaderTextView;
      TextView monthHeaderTextView = rootView.findViewById(id);
      if (monthHeaderTextView == null) {
        break missingId;
      }

      id = R.id.accountPaymentsHistoryProductPriceTextView;
      TextView priceTextView = rootView.findViewById(id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.accountPaymentsHistoryProductSubtitleView;
      TextView subtitleView = rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.accountPaymentsHistoryProductTitleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ItAccountPaymentsHistoryProductBinding((ConstraintLayout) rootView, authorsTextView,
          coverView, divider, dividerBarrier, monthHeaderTextView, priceTextView, subtitleView,
          titleTextView);
    }
    // Reached only through a break, so id always holds the lookup that returned null;
    // getResourceName renders it as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
