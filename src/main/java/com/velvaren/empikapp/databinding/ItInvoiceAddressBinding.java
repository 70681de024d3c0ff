/*
 * Binds the it_invoice_address layout to typed fields: a LinearLayout row holding a divider, an
 * options ImageButton and a RadioButton. inflate creates the tree from the resource and passes its
 * root to bind. bind finds the three children by id, stops at the first one that is absent, and
 * otherwise builds a binding whose fields are fixed.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvaren.empikapp.R;

public final class ItInvoiceAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageButton optionsButton;

  @NonNull
  public final RadioButton radioButton;

  private ItInvoiceAddressBinding(@NonNull LinearLayout rootView, @NonNull View dividerView,
      @NonNull ImageButton optionsButton, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.optionsButton = optionsButton;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItInvoiceAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the row itself; attaching happens in the next step, so a null
    // parent is accepted only when attachToParent is false.
    View root = inflater.inflate(R.layout.it_invoice_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItInvoiceAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each search, so a break carries the id that failed. For a layout lacking
    // only the radio button, the divider and options lookups pass and the message names
    // invoiceAddressItemRadioButton.
    missingId: {
      id = R.id.invoiceAddressItemDivider;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.invoiceAddressItemOptionsButton;
      ImageButton optionsButton = (ImageButton) rootView.findViewById(id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.invoiceAddressItemRadioButton;
      RadioButton radioButton = (RadioButton) rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; the three children are already
      // known non-null here.
      return new ItInvoiceAddressBinding((LinearLayout) rootView, dividerView, optionsButton,
          radioButton);
    }
    // Only reached after a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
