/*
 * Binds the it_account_payments_history_footer layout, whose only required child is an explanation
 * TextView. inflate builds the tree and defers to bind, which looks that view up under rootView
 * and wraps it with the ConstraintLayout root, throwing a NullPointerException that names the id
 * when it is absent.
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

public final class ItAccountPaymentsHistoryFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView explanationTextView;

  private ItAccountPaymentsHistoryFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView explanationTextView) {
    this.rootView = rootView;
    this.explanationTextView = explanationTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated detached, then added to parent only when attachToParent is true; in that case parent
   * must not be null.
   */
  @NonNull
  public static ItAccountPaymentsHistoryFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.it_account_payments_history_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the only id that can reach the error message is
   * accountPaymentsOrderHistoryExplanationTextView.
   */
  @NonNull
  public static ItAccountPaymentsHistoryFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.accountPaymentsOrderHistoryExplanationTextView;
      TextView explanationTextView = rootView.findViewById(id);
      if (explanationTextView == null) {
        break missingId;
      }

      return new ItAccountPaymentsHistoryFooterBinding((ConstraintLayout) rootView,
          explanationTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
