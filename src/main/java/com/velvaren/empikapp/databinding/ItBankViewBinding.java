/*
 * Binds the it_bank_view layout, a selectable bank entry with a logo ImageView, a ProgressBar and
 * a RadioButton. inflate creates the tree and defers to bind, which resolves the three required
 * views by id and stores them with the ConstraintLayout root. Callers read the public final
 * fields, and the first missing view aborts binding with a NullPointerException naming its id.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvaren.norlenex.R;

public final class ItBankViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton radioButton;

  private ItBankViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoView,
      @NonNull ProgressBar progressBar, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.progressBar = progressBar;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing false to the inflater keeps the returned view as this layout's root; attaching happens
   * by hand, and only with a non-null parent.
   */
  @NonNull
  public static ItBankViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.it_bank_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is logo, progress bar, radio button. If the logo is present but the progress bar is not,
   * id ends as chooseBankItemIconProgressBar and the radio button is never looked up.
   */
  @NonNull
  public static ItBankViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chooseBankItemBankLogoView;
      ImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.chooseBankItemIconProgressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.chooseBankItemRadioButton;
      RadioButton radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      return new ItBankViewBinding((ConstraintLayout) rootView, logoView, progressBar, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
