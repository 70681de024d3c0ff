/*
 * Binds the it_account_payments_cards_footer layout: inflate creates the view tree and bind finds
 * the add-card SettingOptionButton and the no-cards TextView by id, then stores both with the
 * ConstraintLayout root in public final fields. Instances come only from bind, and a missing view
 * aborts binding with a NullPointerException naming its id.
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
import com.velvaren.norlenex.design.views.buttons.SettingOptionButton;

public final class ItAccountPaymentsCardsFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SettingOptionButton addCardButton;

  @NonNull
  public final TextView noCardsTextView;

  private ItAccountPaymentsCardsFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingOptionButton addCardButton, @NonNull TextView noCardsTextView) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.noCardsTextView = noCardsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is always false here, so the returned binding wraps the inflated root; a true
   * attachToParent needs a non-null parent or addView throws.
   */
  @NonNull
  public static ItAccountPaymentsCardsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.it_account_payments_cards_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The button is checked first, so if both views are missing the error names
   * accountPaymentsAddCardButton. A view found under an id but of another class fails its
   * assignment with a ClassCastException.
   */
  @NonNull
  public static ItAccountPaymentsCardsFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.accountPaymentsAddCardButton;
      SettingOptionButton addCardButton = rootView.findViewById(id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.accountPaymentsNoCardsTextView;
      TextView noCardsTextView = rootView.findViewById(id);
      if (noCardsTextView == null) {
        break missingId;
      }

      return new ItAccountPaymentsCardsFooterBinding((ConstraintLayout) rootView, addCardButton,
          noCardsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
