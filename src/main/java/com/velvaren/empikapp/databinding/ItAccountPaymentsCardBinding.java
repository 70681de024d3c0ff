/*
 * Binds the it_account_payments_card layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which looks up six required children by id and gives them, with the
 * ConstraintLayout root, to the private constructor. Callers then read the public final fields
 * directly, and within this class only bind creates instances. A missing child stops binding with
 * a NullPointerException naming that id, and a root that is not a ConstraintLayout fails at the
 * cast.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvaren.norlenex.R;

public final class ItAccountPaymentsCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView expirationDateView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView ownerView;

  @NonNull
  public final ImageView deleteIconView;

  @NonNull
  public final TextView maskedCardNumberView;

  private ItAccountPaymentsCardBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView expirationDateView, @NonNull ImageView logoView,
      @NonNull TextView ownerView, @NonNull ImageView deleteIconView,
      @NonNull TextView maskedCardNumberView) {
    this.rootView = rootView;
    this.divider = divider;
    this.expirationDateView = expirationDateView;
    this.logoView = logoView;
    this.ownerView = ownerView;
    this.deleteIconView = deleteIconView;
    this.maskedCardNumberView = maskedCardNumberView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the call returns the layout's own root rather than parent,
   * then adds it by hand when asked; parent, if given, still supplies layout params. A true
   * attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static ItAccountPaymentsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.it_account_payments_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order: divider, expiration date, logo, owner, delete icon, masked
   * number. If only the logo is absent, id holds accountPaymentsCardLogoView when the block is
   * left, and the last three lookups never run.
   */
  @NonNull
  public static ItAccountPaymentsCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.accountPaymentsCardDivider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.accountPaymentsCardExpirationDateView;
      TextView expirationDateView = rootView.findViewById(id);
      if (expirationDateView == null) {
        break missingId;
      }

      id = R.id.accountPaymentsCardLogoView;
      ImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.accountPaymentsCardOwnerView;
      TextView ownerView = rootView.findViewById(id);
      if (ownerView == null) {
        break missingId;
      }

      id = R.id.accountPaymentsDeleteIconView;
      ImageView deleteIconView = rootView.findViewById(id);
      if (deleteIconView == null) {
        break missingId;
      }

      id = R.id.accountPaymentsMaskedCardNumberView;
      TextView maskedCardNumberView = rootView.findViewById(id);
      if (maskedCardNumberView == null) {
        break missingId;
      }

      return new ItAccountPaymentsCardBinding((ConstraintLayout) rootView, divider,
          expirationDateView, logoView, ownerView, deleteIconView, maskedCardNumberView);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message ends in
    // something like package:id/accountPaymentsCardLogoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
