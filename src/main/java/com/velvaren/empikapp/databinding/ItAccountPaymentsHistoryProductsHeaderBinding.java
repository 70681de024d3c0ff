/*
 * Binds the it_account_payments_history_products_header layout: a title TextView and a no-history
 * TextView. inflate builds the tree and hands its root to bind, which finds both by id and stores
 * them with the ConstraintLayout root in public final fields. A missing view throws a
 * NullPointerException naming its id, and a non-ConstraintLayout root fails at the cast.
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

import com.velvaren.norlenex.R;

public final class ItAccountPaymentsHistoryProductsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView noHistoryTextView;

  private ItAccountPaymentsHistoryProductsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleTextView, @NonNull TextView noHistoryTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.noHistoryTextView = noHistoryTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches directly; the root is added to parent afterwards when attachToParent
   * is true, which needs a non-null parent.
   */
  @NonNull
  public static ItAccountPaymentsHistoryProductsHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.it_account_payments_history_products_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The title is looked up before the no-history view, so when both are absent the message names
   * accountPaymentsHistoryProductsTitleTextView.
   */
  @NonNull
  public static ItAccountPaymentsHistoryProductsHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.accountPaymentsHistoryProductsTitleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.accountPaymentsNoHistoryTextView;
      TextView noHistoryTextView = rootView.findViewById(id);
      if (noHistoryTextView == null) {
        break missingId;
      }

      return new ItAccountPaymentsHistoryProductsHeaderBinding((ConstraintLayout) rootView,
          titleTextView, noHistoryTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
