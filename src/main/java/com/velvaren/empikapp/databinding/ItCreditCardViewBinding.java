/*
 * Binds the it_credit_card_view layout, a selectable card row with expiration date, logo, owner,
 * clickable area, delete icon, masked number and radio button. inflate builds the view tree and
 * passes its root to bind, which resolves all seven required views by id and gives them with the
 * ConstraintLayout root to the private constructor. Callers then read the public final fields. The
 * first lookup that returns null ends binding with a NullPointerException carrying that view's
 * resource name.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvaren.norlenex.R;

public final class ItCreditCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView expirationDateView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView ownerView;

  @NonNull
  public final View clickableArea;

  @NonNull
  public final ImageView deleteIconView;

  @NonNull
  public final TextView maskedCardNumberView;

  @NonNull
  public final RadioButton radioButton;

  private ItCreditCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView expirationDateView, @NonNull ImageView logoView,
      @NonNull TextView ownerView, @NonNull View clickableArea, @NonNull ImageView deleteIconView,
      @NonNull TextView maskedCardNumberView, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.expirationDateView = expirationDateView;
    this.logoView = logoView;
    this.ownerView = ownerView;
    this.clickableArea = clickableArea;
    this.deleteIconView = deleteIconView;
    this.maskedCardNumberView = maskedCardNumberView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflated detached so the binding wraps this layout's root; it is added to parent only
   * when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static ItCreditCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.it_credit_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven lookups run in a fixed order. If only the radio button is absent, all six earlier
   * lookups succeed and id ends as creditCardsItemRadioButton. clickableArea is bound as a plain
   * View, so any view class under its id passes, while the typed lookups fail with a
   * ClassCastException on a class mismatch.
   */
  @NonNull
  public static ItCreditCardViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.creditCardsItemCardExpirationDateView;
      TextView expirationDateView = rootView.findViewById(id);
      if (expirationDateView == null) {
        break missingId;
      }

      id = R.id.creditCardsItemCardLogoView;
      ImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.creditCardsItemCardOwnerView;
      TextView ownerView = rootView.findViewById(id);
      if (ownerView == null) {
        break missingId;
      }

      id = R.id.creditCardsItemClickableArea;
      View clickableArea = rootView.findViewById(id);
      if (clickableArea == null) {
        break missingId;
      }

      id = R.id.creditCardsItemDeleteIconView;
      ImageView deleteIconView = rootView.findViewById(id);
      if (deleteIconView == null) {
        break missingId;
      }

      id = R.id.creditCardsItemMaskedCardNumberView;
      TextView maskedCardNumberView = rootView.findViewById(id);
      if (maskedCardNumberView == null) {
        break missingId;
      }

      id = R.id.creditCardsItemRadioButton;
      RadioButton radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      return new ItCreditCardViewBinding((ConstraintLayout) rootView, expirationDateView, logoView,
          ownerView, clickableArea, deleteIconView, maskedCardNumberView, radioButton);
    }
    // id is left at the failing lookup by the break, and getResourceName turns it into a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
