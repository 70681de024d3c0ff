/*
 * Holds typed references to the views of the a_pick_invoice_address layout, whose root must be a
 * FrameLayout that is exposed both through getRoot and through rootLayout. The inflate overloads
 * inflate the layout and hand its root to bind. bind finds seven views by ID in a fixed order,
 * casts the root for rootLayout, and builds the binding only if nothing is missing. Otherwise it
 * throws NullPointerException naming the first missing ID.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.velvaren.norlenex.R;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;

public final class APickInvoiceAddressBinding implements ViewBinding {
  /**
   * Holds the same object as rootLayout, since bind passes the cast root view to both constructor
   * parameters.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final VelvarenSecondaryButton addNewInvoiceAddressButton;

  @NonNull
  public final LinearLayout addressesContainer;

  @NonNull
  public final ImageButton backButton;

  /**
   * Filled by casting the root view in bind rather than by an ID lookup, so it can never be a
   * descendant of the root.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout customToolbar;

  @NonNull
  public final TextView dataNotAddedTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final VelvarenPrimaryButton readyButton;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Private, so bind is the only way to create an instance. That guarantees every argument passed
   * its null check first.
   */
  private APickInvoiceAddressBinding(@NonNull FrameLayout root,
      @NonNull VelvarenSecondaryButton addNewInvoiceAddressButton,
      @NonNull LinearLayout addressesContainer, @NonNull ImageButton backButton,
      @NonNull FrameLayout rootLayout, @NonNull FrameLayout customToolbar,
      @NonNull TextView dataNotAddedTextView, @NonNull ProgressBar progressBar,
      @NonNull VelvarenPrimaryButton readyButton, @NonNull NestedScrollView scrollView) {
    this.root = root;
    this.addNewInvoiceAddressButton = addNewInvoiceAddressButton;
    this.addressesContainer = addressesContainer;
    this.backButton = backButton;
    this.rootLayout = rootLayout;
    this.customToolbar = customToolbar;
    this.dataNotAddedTextView = dataNotAddedTextView;
    this.progressBar = progressBar;
    this.readyButton = readyButton;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static APickInvoiceAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and addView attaches the view when requested. As a
   * result, bind receives the inflated FrameLayout even when attaching. attachToParent true
   * requires a non-null parent.
   */
  @NonNull
  public static APickInvoiceAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_pick_invoice_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which ID is reported. If both the back button and the progress
   * bar are missing, the back button's ID is named, because it is checked first.
   */
  @NonNull
  public static APickInvoiceAddressBinding bind(@NonNull View rootView) {
    // Leaving this block means a required view is missing; id holds its resource ID.
    int id;
    missingId: {
      id = R.id.pickInvoiceAddNewInvoiceAddressButton;
      VelvarenSecondaryButton addNewInvoiceAddressButton = rootView.findViewById(id);
      if (addNewInvoiceAddressButton == null) {
        break missingId;
      }

      id = R.id.pickInvoiceAddressesContainer;
      LinearLayout addressesContainer = rootView.findViewById(id);
      if (addressesContainer == null) {
        break missingId;
      }

      id = R.id.pickInvoiceBackButton;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // Cast after three successful lookups. A root of any other class throws ClassCastException
      // here, not the missing-view exception.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.pickInvoiceCustomToolbar;
      FrameLayout customToolbar = rootView.findViewById(id);
      if (customToolbar == null) {
        break missingId;
      }

      id = R.id.pickInvoiceDataNotAddedTextView;
      TextView dataNotAddedTextView = rootView.findViewById(id);
      if (dataNotAddedTextView == null) {
        break missingId;
      }

      id = R.id.pickInvoiceProgressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pickInvoiceReadyButton;
      VelvarenPrimaryButton readyButton = rootView.findViewById(id);
      if (readyButton == null) {
        break missingId;
      }

      id = R.id.pickInvoiceScrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Constructed only after all seven lookups and the cast have succeeded.
      return new APickInvoiceAddressBinding((FrameLayout) rootView, addNewInvoiceAddressButton,
          addressesContainer, backButton, rootLayout, customToolbar, dataNotAddedTextView,
          progressBar, readyButton, scrollView);
    }
    // Turns the numeric ID of the first missing view into its package:id/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
