/*
 * Gives typed, non-null access to the views of the it_enabled_payment_method layout, one row for a
 * payment method. inflate builds the view tree from the layout resource and passes its root to
 * bind. bind finds each child by id and hands all of them to the private constructor; it can also
 * be called on its own for a tree inflated elsewhere. Callers then read the public final fields or
 * getRoot, and these references never change once the binding exists.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvaren.norlenex.R;

public final class ItEnabledPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View because bind casts nothing for this id, so any view class in the layout
   * satisfies it.
   */
  @NonNull
  public final View itemContainer;

  @NonNull
  public final Barrier detailsBarrier;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView operationTypeTextView;

  @NonNull
  public final TextView operatorDetailsTextView;

  @NonNull
  public final TextView paymentNameTextView;

  @NonNull
  public final RadioButton radioButton;

  private ItEnabledPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemContainer, @NonNull Barrier detailsBarrier, @NonNull View dividerView,
      @NonNull TextView operationTypeTextView, @NonNull TextView operatorDetailsTextView,
      @NonNull TextView paymentNameTextView, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.detailsBarrier = detailsBarrier;
    this.dividerView = dividerView;
    this.operationTypeTextView = operationTypeTextView;
    this.operatorDetailsTextView = operatorDetailsTextView;
    this.paymentNameTextView = paymentNameTextView;
    this.radioButton = radioButton;
  }

  /**
   * Returns the outer ConstraintLayout that bind received, which is the row itself and not any
   * parent it was added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItEnabledPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs; the parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.it_enabled_payment_method, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; a null parent is only usable with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItEnabledPaymentMethodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the view that was not
    // found. For example, if the container and the barrier are found but the divider is not, the
    // exception names choosePaymentMethodItemDividerView and the later four ids are never
    // searched.
    missingId: {
      id = R.id.choosePaymentMethodItemContainer;
      View itemContainer = rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.choosePaymentMethodItemDetailsBarrier;
      Barrier detailsBarrier = (Barrier) rootView.findViewById(id);
      if (detailsBarrier == null) {
        break missingId;
      }

      id = R.id.choosePaymentMethodItemDividerView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.choosePaymentMethodItemOperationTypeTextView;
      TextView operationTypeTextView = (TextView) rootView.findViewById(id);
      if (operationTypeTextView == null) {
        break missingId;
      }

      id = R.id.choosePaymentMethodItemOperatorDetailsTextView;
      TextView operatorDetailsTextView = (TextView) rootView.findViewById(id);
      if (operatorDetailsTextView == null) {
        break missingId;
      }

      id = R.id.choosePaymentMethodItemPaymentNameTextView;
      TextView paymentNameTextView = (TextView) rootView.findViewById(id);
      if (paymentNameTextView == null) {
        break missingId;
      }

      id = R.id.choosePaymentMethodItemRadioButton;
      RadioButton radioButton = (RadioButton) rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new ItEnabledPaymentMethodBinding((ConstraintLayout) rootView, itemContainer,
          detailsBarrier, dividerView, operationTypeTextView, operatorDetailsTextView,
          paymentNameTextView, radioButton);
    }
    // Converts the numeric id into its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
