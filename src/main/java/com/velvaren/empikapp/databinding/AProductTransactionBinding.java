/*
 * Binds the views of the a_product_transaction layout to typed fields, so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind resolves each id under that root and checks the required views for null in a fixed
 * order before building one immutable instance. Two arrow image views are looked up without a
 * check and may be null; every other field is non-null once construction succeeds. The root is
 * exposed through getRoot and is the same object as the coordinatorLayout field.
 */
package com.velvaren.empikapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.velvaren.empikapp.view.common.BookCoverView;
import com.velvaren.empikapp.view.common.VelvarenToolbarView;
import com.velvaren.empikapp.view.common.FormEditText;
import com.velvaren.norlenex.R;
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton;
import com.velvaren.norlenex.design.views.buttons.VelvarenSecondaryButton;

/**
 * Holds references only, assigned once, so anything done through its fields acts directly on the
 * inflated hierarchy.
 */
public final class AProductTransactionBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind fills it with the same CoordinatorLayout it
   * also stores in coordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * May be null: bind stores whatever findViewById returns for this id without breaking out, so
   * callers must check it before use.
   */
  @Nullable
  public final ImageView forwardArrowView;

  @NonNull
  public final CheckBox agreementAcceptanceCheckBox;

  @NonNull
  public final TextView agreementTextView;

  @NonNull
  public final NestedScrollView allContentContainer;

  @NonNull
  public final TextView authorsTextView;

  @NonNull
  public final BookCoverView bookCover;

  @NonNull
  public final TextView bookTypeTextView;

  @NonNull
  public final VelvarenPrimaryButton choosePaymentMethodButton;

  /**
   * Not a child view: bind casts the root itself, so this field and getRoot() return the same
   * object.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FormEditText discountCodeEditText;

  @NonNull
  public final TextView discountCodeTextView;

  @NonNull
  public final View discountFormViewContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout dotpayContainer;

  @NonNull
  public final ImageView dotpayImageView;

  @NonNull
  public final ImageView transactionForwardArrowView;

  /**
   * Like forwardArrowView, this is stored without a null check and may therefore be null.
   */
  @Nullable
  public final ImageView invoiceForwardArrowView;

  @NonNull
  public final RelativeLayout invoiceEditContainer;

  @NonNull
  public final VelvarenSecondaryButton invoiceInputButton;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextView oldPriceTextView;

  @NonNull
  public final VelvarenPrimaryButton payButton;

  @NonNull
  public final TextView paymentMethodTextView;

  @NonNull
  public final RelativeLayout paymentMethodView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final VelvarenToolbarView toolbar;

  @NonNull
  public final VelvarenPrimaryButton useDiscountCodeButton;

  @NonNull
  public final TextView usedDiscountCodeTextView;

  @NonNull
  public final LinearLayout vatCountriesContainer;

  @NonNull
  public final Spinner vatCountrySpinner;

  /**
   * Private, so instances come only from bind, which has already rejected a null for every
   * required argument; the constructor itself only assigns.
   */
  private AProductTransactionBinding(@NonNull CoordinatorLayout rootView,
      @Nullable ImageView forwardArrowView, @NonNull CheckBox agreementAcceptanceCheckBox,
      @NonNull TextView agreementTextView, @NonNull NestedScrollView allContentContainer,
      @NonNull TextView authorsTextView, @NonNull BookCoverView bookCover,
      @NonNull TextView bookTypeTextView, @NonNull VelvarenPrimaryButton choosePaymentMethodButton,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FormEditText discountCodeEditText,
      @NonNull TextView discountCodeTextView, @NonNull View discountFormViewContainer,
      @NonNull View divider, @NonNull LinearLayout dotpayContainer,
      @NonNull ImageView dotpayImageView, @NonNull ImageView transactionForwardArrowView,
      @Nullable ImageView invoiceForwardArrowView, @NonNull RelativeLayout invoiceEditContainer,
      @NonNull VelvarenSecondaryButton invoiceInputButton, @NonNull ImageView logoImageView,
      @NonNull TextView oldPriceTextView, @NonNull VelvarenPrimaryButton payButton,
      @NonNull TextView paymentMethodTextView, @NonNull RelativeLayout paymentMethodView,
      @NonNull TextView priceTextView, @NonNull ProgressBar progressBar,
      @NonNull TextView titleTextView, @NonNull VelvarenToolbarView toolbar,
      @NonNull VelvarenPrimaryButton useDiscountCodeButton, @NonNull TextView usedDiscountCodeTextView,
      @NonNull LinearLayout vatCountriesContainer, @NonNull Spinner vatCountrySpinner) {
    this.rootView = rootView;
    this.forwardArrowView = forwardArrowView;
    this.agreementAcceptanceCheckBox = agreementAcceptanceCheckBox;
    this.agreementTextView = agreementTextView;
    this.allContentContainer = allContentContainer;
    this.authorsTextView = authorsTextView;
    this.bookCover = bookCover;
    this.bookTypeTextView = bookTypeTextView;
    this.choosePaymentMethodButton = choosePaymentMethodButton;
    this.coordinatorLayout = coordinatorLayout;
    this.discountCodeEditText = discountCodeEditText;
    this.discountCodeTextView = discountCodeTextView;
    this.discountFormViewContainer = discountFormViewContainer;
    this.divider = divider;
    this.dotpayContainer = dotpayContainer;
    this.dotpayImageView = dotpayImageView;
    this.transactionForwardArrowView = transactionForwardArrowView;
    this.invoiceForwardArrowView = invoiceForwardArrowView;
    this.invoiceEditContainer = invoiceEditContainer;
    this.invoiceInputButton = invoiceInputButton;
    this.logoImageView = logoImageView;
    this.oldPriceTextView = oldPriceTextView;
    this.payButton = payButton;
    this.paymentMethodTextView = paymentMethodTextView;
    this.paymentMethodView = paymentMethodView;
    this.priceTextView = priceTextView;
    this.progressBar = progressBar;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.useDiscountCodeButton = useDiscountCodeButton;
    this.usedDiscountCodeTextView = usedDiscountCodeTextView;
    this.vatCountriesContainer = vatCountriesContainer;
    this.vatCountrySpinner = vatCountrySpinner;
  }

  /**
   * Returns the root given to bind, typed as CoordinatorLayout so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Form for a standalone tree: there is no parent, so the root gets no layout params from a
   * parent and is attached to nothing.
   */
  @NonNull
  public static AProductTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root's layout params are resolved for that parent type, but
   * always with attachToRoot false. With true, LayoutInflater would return parent instead of the
   * layout root, and bind would run on the wrong view. If attachToParent is true, parent must be
   * non-null or addView throws.
   */
  @NonNull
  public static AProductTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_product_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view still throws even when the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds this layout's ids, and the root itself must be a
   * CoordinatorLayout or the cast below throws ClassCastException. Lookups search the root and its
   * descendants, and each assignment also casts, so a view of the wrong class under a matching id
   * throws ClassCastException too.
   */
  @NonNull
  public static AProductTransactionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // Optional view: id is set and the result is kept even when null. The next assignment
      // overwrites id, so a missing arrow never reaches the error path.
      id = R.id.forwardArrowView;
      ImageView forwardArrowView = rootView.findViewById(id);
      // From here each required view is checked right after its lookup, so the first missing one
      // in this order is the one reported. For example, with both the checkbox and the price view
      // absent, the message names productTransactionAgreementAcceptanceCheckBox.
      id = R.id.productTransactionAgreementAcceptanceCheckBox;
      CheckBox agreementAcceptanceCheckBox = rootView.findViewById(id);
      if (agreementAcceptanceCheckBox == null) {
        break missingId;
      }
      id = R.id.productTransactionAgreementTextView;
      TextView agreementTextView = rootView.findViewById(id);
      if (agreementTextView == null) {
        break missingId;
      }
      id = R.id.productTransactionAllContentContainer;
      NestedScrollView allContentContainer = rootView.findViewById(id);
      if (allContentContainer == null) {
        break missingId;
      }
      id = R.id.productTransactionAuthorsTextView;
      TextView authorsTextView = rootView.findViewById(id);
      if (authorsTextView == null) {
        break missingId;
      }
      id = R.id.productTransactionBookCover;
      BookCoverView bookCover = rootView.findViewById(id);
      if (bookCover == null) {
        break missingId;
      }
      id = R.id.productTransactionBookTypeTextView;
      TextView bookTypeTextView = rootView.findViewById(id);
      if (bookTypeTextView == null) {
        break missingId;
      }
      id = R.id.productTransactionChoosePaymentMethodButton;
      VelvarenPrimaryButton choosePaymentMethodButton = rootView.findViewById(id);
      if (choosePaymentMethodButton == null) {
        break missingId;
      }
      // No lookup for this field: the root itself is cast, so a root of any other class fails here
      // with ClassCastException rather than through the missing-id path.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.productTransactionDiscountCodeEditText;
      FormEditText discountCodeEditText = rootView.findViewById(id);
      if (discountCodeEditText == null) {
        break missingId;
      }
      id = R.id.productTransactionDiscountCodeTextView;
      TextView discountCodeTextView = rootView.findViewById(id);
      if (discountCodeTextView == null) {
        break missingId;
      }
      id = R.id.productTransactionDiscountFormViewContainer;
      View discountFormViewContainer = rootView.findViewById(id);
      if (discountFormViewContainer == null) {
        break missingId;
      }
      id = R.id.productTransactionDivider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.productTransactionDotpayContainer;
      LinearLayout dotpayContainer = rootView.findViewById(id);
      if (dotpayContainer == null) {
        break missingId;
      }
      id = R.id.productTransactionDotpayImageView;
      ImageView dotpayImageView = rootView.findViewById(id);
      if (dotpayImageView == null) {
        break missingId;
      }
      id = R.id.productTransactionForwardArrowView;
      ImageView transactionForwardArrowView = rootView.findViewById(id);
      if (transactionForwardArrowView == null) {
        break missingId;
      }
      // Second optional arrow, handled like forwardArrowView: a null result is passed on to the
      // constructor.
      id = R.id.productTransactionForwardArrowViewInvoice;
      ImageView invoiceForwardArrowView = rootView.findViewById(id);
      id = R.id.productTransactionInvoiceEditContainer;
      RelativeLayout invoiceEditContainer = rootView.findViewById(id);
      if (invoiceEditContainer == null) {
        break missingId;
      }
      id = R.id.productTransactionInvoiceInputButton;
      VelvarenSecondaryButton invoiceInputButton = rootView.findViewById(id);
      if (invoiceInputButton == null) {
        break missingId;
      }
      id = R.id.productTransactionLogoImageView;
      ImageView logoImageView = rootView.findViewById(id);
      if (logoImageView == null) {
        break missingId;
      }
      id = R.id.productTransactionOldPriceTextView;
      TextView oldPriceTextView = rootView.findViewById(id);
      if (oldPriceTextView == null) {
        break missingId;
      }
      id = R.id.productTransactionPayButton;
      VelvarenPrimaryButton payButton = rootView.findViewById(id);
      if (payButton == null) {
        break missingId;
      }
      id = R.id.productTransactionPaymentMethodTextView;
      TextView paymentMethodTextView = rootView.findViewById(id);
      if (paymentMethodTextView == null) {
        break missingId;
      }
      id = R.id.productTransactionPaymentMethodView;
      RelativeLayout paymentMethodView = rootView.findViewById(id);
      if (paymentMethodView == null) {
        break missingId;
      }
      id = R.id.productTransactionPriceTextView;
      TextView priceTextView = rootView.findViewById(id);
      if (priceTextView == null) {
        break missingId;
      }
      id = R.id.productTransactionProgressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.productTransactionTitleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }
      id = R.id.productTransactionToolbar;
      VelvarenToolbarView toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.productTransactionUseDiscountCodeButton;
      VelvarenPrimaryButton useDiscountCodeButton = rootView.findViewById(id);
      if (useDiscountCodeButton == null) {
        break missingId;
      }
      id = R.id.productTransactionUsedDiscountCodeTextView;
      TextView usedDiscountCodeTextView = rootView.findViewById(id);
      if (usedDiscountCodeTextView == null) {
        break missingId;
      }
      id = R.id.productTransactionVatCountriesContainer;
      LinearLayout vatCountriesContainer = rootView.findViewById(id);
      if (vatCountriesContainer == null) {
        break missingId;
      }
      id = R.id.productTransactionVatCountrySpinner;
      Spinner vatCountrySpinner = rootView.findViewById(id);
      if (vatCountrySpinner == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The root is cast again for the rootView
      // parameter and also passed as coordinatorLayout, so both fields hold one object.
      return new AProductTransactionBinding((CoordinatorLayout) rootView, forwardArrowView,
          agreementAcceptanceCheckBox, agreementTextView, allContentContainer, authorsTextView,
          bookCover, bookTypeTextView, choosePaymentMethodButton, coordinatorLayout,
          discountCodeEditText, discountCodeTextView, discountFormViewContainer, divider,
          dotpayContainer, dotpayImageView, transactionForwardArrowView, invoiceForwardArrowView,
          invoiceEditContainer, invoiceInputButton, logoImageView, oldPriceTextView, payButton,
          paymentMethodTextView, paymentMethodView, priceTextView, progressBar, titleTextView,
          toolbar, useDiscountCodeButton, usedDiscountCodeTextView, vatCountriesContainer,
          vatCountrySpinner);
    }
    // id still holds the last value assigned before the break, which is always the required view
    // that was null. getResourceName turns it into package:type/entry form, ending in
    // id/productTransactionPayButton when payButton is absent, for example. An id unknown to these
    // resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
