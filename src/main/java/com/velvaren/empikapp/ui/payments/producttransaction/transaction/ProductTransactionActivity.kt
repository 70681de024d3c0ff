/*
 * Runs the checkout screen for one product: it shows the cover, price, discount code form, payment
 * method, VAT country, invoice address and terms agreement. Most user actions go to a Koin-scoped
 * presenter, which calls back through the ProductTransactionPresenterView methods to update the
 * screen. onCreate inflates the binding, attaches the presenter, wires the agreement links and
 * listeners, and then asks for the cart of the product from the launch intent. The payment method
 * chooser and the invoice address picker run as activities started for result with request codes
 * 14 and 15. Their results come back through onActivityResult as presenter calls. After
 * validation, the confirmation screen is started and this one finishes.
 */
package com.velvaren.empikapp.ui.payments.producttransaction.transaction

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import com.velvaren.empikapp.databinding.AProductTransactionBinding
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.PaymentMethodType
import com.velvaren.empikapp.extension.formatHtml
import com.velvaren.empikapp.extension.getDimenPixelSize
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.isVisible
import com.velvaren.empikapp.extension.onCheckedChange
import com.velvaren.empikapp.extension.onClick
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.extension.toFirebaseLog
import com.velvaren.empikapp.model.payments.CartModel
import com.velvaren.empikapp.model.payments.CountryModel
import com.velvaren.empikapp.model.payments.EnabledPaymentMethodModel
import com.velvaren.empikapp.model.payments.LastChoicesModel
import com.velvaren.empikapp.model.payments.PaymentMethodsStateModel
import com.velvaren.empikapp.model.payments.ProductTransactionPaymentMethodViewModel
import com.velvaren.empikapp.model.payments.ValidatePaymentModel
import com.velvaren.empikapp.model.product.ProductModel
import com.velvaren.empikapp.net.dto.payments.ChosenPaymentMethodDto
import com.velvaren.empikapp.net.dto.payments.ValidatePaymentRequestDto
import com.velvaren.empikapp.ui.account.invoiceaddress.PickInvoiceAddressActivity
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.empikapp.ui.common.webview.WebViewActivity
import com.velvaren.empikapp.ui.payments.choosepaymentmethod.ChoosePaymentMethodActivity
import com.velvaren.empikapp.ui.payments.producttransaction.transactionconfirm.ProductTransactionConfirmActivity
import com.velvaren.empikapp.util.Formatter
import com.velvaren.empikapp.util.KeyboardUtils
import com.velvaren.empikapp.util.TabletRecognizer
import com.velvaren.empikapp.util.listener.OnItemSelectedListener
import com.velvaren.empikapp.view.common.BookCoverModel
import com.velvaren.empikapp.ui.common.CustomActionsLinkMovementMethod
import com.velvaren.norlenex.R
import com.velvaren.norlenex.design.utils.ImageLoadingHelper
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton
import org.koin.core.component.createScope
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

/**
 * The presenter decides when each view callback runs, so a callback's effect is set by its body
 * and not by its name. For example, hideKeyboard and navigateBack show shake feedback, and
 * showDialog renders prices.
 */
class ProductTransactionActivity : BaseActivity(), ProductTransactionPresenterView, KoinScopeComponent {
  /**
   * Created lazily with this activity as its source, so the first access, the presenter injection
   * during onCreate, opens it; onDestroy closes it.
   */
  override val scope: Scope by lazy { createScope(this) }
  /**
   * Resolved from the activity's own scope, so the presenter instance lives and is released with
   * this activity.
   */
  private val presenter: ProductTransactionPresenter by scope.inject()
  /**
   * Both widths go to bookCover.setCoverWidth together with the product's first format, which
   * picks the one to use.
   */
  private val audiobookCoverWidth by lazy {
    getDimenPixelSize(R.dimen.product_transaction_audiobook_cover_width)
  }
  private val ebookCoverWidth by lazy {
    getDimenPixelSize(R.dimen.product_transaction_ebook_cover_width)
  }

  /**
   * One shared animation instance serves the three shake feedback callbacks: payment method,
   * invoice address and agreement.
   */
  private val shakeAnimation by lazy { AnimationUtils.loadAnimation(this, R.anim.shake_animation) }
  private val isTablet by lazy { TabletRecognizer(this).isTablet() }
  /**
   * Inflated on first use in onCreate; every view access afterwards goes through this same
   * binding.
   */
  private val viewBinding by lazy { AProductTransactionBinding.inflate(layoutInflater) }

  /**
   * Read from the intent on each access; it is null when the intent has no extras or no product
   * under the key that newIntent writes.
   */
  private val productModel: ProductModel?
    get() = intent.extras?.let {
      intent.getParcelableExtra<ProductModel>("EXTRA_PRODUCT_MODEL")
    }

  /**
   * Passed as the anchor argument to showAnchoredMessage: null on tablets, the pay button on
   * phones.
   */
  private val actionButton: VelvarenPrimaryButton?
    get() = if (isTablet) {
      null
    } else {
      viewBinding.payButton
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The content view is set before the presenter is attached and the listeners are wired, so
    // presenter callbacks find a laid-out view hierarchy.
    setContentView(viewBinding.root)
    attachPresenter(presenter, this)
    setupAgreementText()
    setupActions()

    // Loading starts last, after all listeners exist; the product may be null here and is passed
    // on as is, with an empty list as the second argument.
    presenter.loadCart(productModel, arrayListOf())
  }

  override fun onDestroy() {
    super.onDestroy()
    // Runs after super.onDestroy and releases the scope that holds this activity's presenter.
    closeScope()
  }

  private fun setupActions() {
    // The keyboard is hidden before the typed code is sent to the presenter.
    viewBinding.productTransactionUseDiscountCodeButton.onClick {
      KeyboardUtils.hideKeyboard(this)
      presenter.applyCouponCode(viewBinding.discountCodeEditText.getText())
    }

    // The clear icon inside the code field drops the applied coupon instead of only erasing the
    // text.
    viewBinding.discountCodeEditText.clearTextIconListener = {
      KeyboardUtils.hideKeyboard(this)
      presenter.clearCoupon()
    }

    viewBinding.productTransactionDiscountCodeTextView.onClick { presenter.showPaymentScreen() }
    viewBinding.productTransactionPaymentMethodView.onClick { presenter.showPaymentMethods() }
    viewBinding.productTransactionChoosePaymentMethodButton.onClick { presenter.updatePaymentMethodsView() }
    // Every change of the checkbox goes to setAddressLoading, including changes made by tapping
    // the agreement text through toggleAgreement.
    viewBinding.productTransactionAgreementAcceptanceCheckBox.onCheckedChange { _, isChecked ->
      presenter.setAddressLoading(isChecked)
    }
    // The input button and the edit container both lead to the same handler; showSuccess and
    // showEmptyState keep only one of them visible.
    viewBinding.productTransactionInvoiceInputButton.onClick { presenter.onInvoiceAddressClick() }
    viewBinding.productTransactionInvoiceEditContainer.onClick { presenter.onInvoiceAddressClick() }
    // The toolbar back icon goes through onBackPressed, so it also first clears focus from the
    // discount field.
    viewBinding.toolbar.setOnBackIconViewClicked {
      onBackPressed()
    }

    // The button's callback argument is handed straight to handleValidation, which decides what
    // happens next.
    viewBinding.payButton.onClickListenerWithEnableState = {
      presenter.handleValidation(it)
    }
  }

  private fun setupAgreementText() {
    // The string resource is parsed as HTML so its links become clickable spans for the movement
    // method below.
    viewBinding.agreementTextView.text = getString(R.string.payments_agreement).formatHtml()

    val actions = hashMapOf<String, Runnable>("VELVAREN_SHOP_REGULATIONS" to Runnable { openRegulations() })

    // The agreement text holds links. The "VELVAREN_SHOP_REGULATIONS" action opens the regulations,
    // and a tap elsewhere in the text toggles the checkbox, so the whole text acts as the checkbox
    // label.
    val movementMethod = CustomActionsLinkMovementMethod(actions) {
      toggleAgreement()
    }

    viewBinding.agreementTextView.movementMethod = movementMethod
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only RESULT_OK and 776 are handled; any other result code, cancel included, leaves the
    // screen as it is.
    when (resultCode) {
      Activity.RESULT_OK -> handleChosenPaymentResult(requestCode, data)
      // For this result code the payment methods are reset whatever the request code was.
      776 -> {
        presenter.resetPaymentMethods()
      }
    }
  }

  private fun handleChosenPaymentResult(requestCode: Int, data: Intent?) {
    // A null intent is ignored even when the result is RESULT_OK.
    data?.let {
      when (requestCode) {
        // Request 14 comes from showPaymentMethods. If the chosen-methods list is missing, nothing
        // happens; the other extras may be null, and the safe cast gives null when the type extra
        // is absent or of another type.
        14 -> it
          .getParcelableArrayListExtra<ChosenPaymentMethodDto>("EXTRA_CHOSEN_PAYMENT_METHODS")
          ?.let { chosenPaymentMethods ->
            presenter.setPaymentMethods(
              chosenPaymentMethods,
              it.getParcelableExtra("EXTRA_PAYMENT_METHOD_VIEW_MODEL"),
              it.getParcelableExtra("EXTRA_PAYMENT_METHOD_STATE_MAP"),
              it.getSerializableExtra("EXTRA_LAST_CHOSEN_BY_USER") as? PaymentMethodType
            )
          }
        // Request 15 comes from showWarning; the address id may be null and is passed on
        // unchanged.
        15 -> presenter.selectInvoiceAddress(it.getStringExtra("CHOSEN_INVOICE_ADDRESS_ID_EXTRA"))
      }
    }
  }

  override fun onBackPressed() {
    // A back press while the discount field has focus only moves focus to the cover; a second
    // press leaves the screen.
    if (viewBinding.discountCodeEditText.hasFocus()) {
      viewBinding.bookCover.requestFocus()
    } else {
      super.onBackPressed()
    }
  }

  override fun showCartProducts(productModel: ProductModel, chosenPaymentMethods: List<ChosenPaymentMethodDto>) {
    // Only logs to Firebase, built from the title, the product id and the first chosen method's
    // type name; nothing is logged when the list is empty or the type is null.
    chosenPaymentMethods.firstOrNull()?.paymentMethodType?.let {
      String.format(getString(R.string.book_crashlytics_log_purchase),
        productModel.title, productModel.productId, it.name)
        .also { msg -> msg.toFirebaseLog() }
    }
  }

  /**
   * Replaces the discount form with the "code used" text, formatting the given code into the
   * resource string.
   */
  override fun showCartError(discountCode: String) {
    KeyboardUtils.hideKeyboard(this)
    viewBinding.productTransactionDiscountFormViewContainer.hide()
    viewBinding.productTransactionUsedDiscountCodeTextView.text = String.format(getString(R.string.payments_discount_code_used), discountCode)
    viewBinding.productTransactionUsedDiscountCodeTextView.show()
  }

  /**
   * Brings back the editable discount form and hides both discount text views, the reverse of
   * showCartError and showProgress.
   */
  override fun hideLoading() {
    viewBinding.productTransactionDiscountCodeTextView.hide()
    viewBinding.productTransactionUsedDiscountCodeTextView.hide()
    viewBinding.productTransactionDiscountFormViewContainer.show()
  }

  /**
   * Returns the payment section to its unchosen state and undoes showDialog's brand colour by
   * setting the price back to black; the presenter's agreement flag is cleared too.
   */
  override fun showLoadingState() {
    viewBinding.productTransactionChoosePaymentMethodButton.show()
    viewBinding.productTransactionDotpayContainer.hide()
    viewBinding.productTransactionPaymentMethodView.hide()
    viewBinding.productTransactionOldPriceTextView.hide()
    viewBinding.productTransactionDivider.hide()
    presenter.setAgreementChecked(false)
    viewBinding.priceTextView.setTextColor(ContextCompat.getColor(this, R.color.velvaren_black))
  }

  /**
   * The coupon error is shown inline on the field while the form is visible, and as a snackbar
   * otherwise.
   */
  override fun showContent() {
    if (viewBinding.productTransactionDiscountFormViewContainer.isVisible()) {
      viewBinding.discountCodeEditText.setError(getString(R.string.payments_discount_code_edit_text_error))
    } else {
      SnackbarHelper.make(viewBinding.coordinatorLayout)
        .setText(getString(R.string.payment_error_coupon_code))
        .show()
    }
  }

  /**
   * Switches the invoice area to its filled form; showEmptyState switches it back.
   */
  override fun showSuccess() {
    viewBinding.productTransactionInvoiceInputButton.hide()
    viewBinding.productTransactionInvoiceEditContainer.show()
  }

  override fun showEmptyState() {
    viewBinding.productTransactionInvoiceInputButton.show()
    viewBinding.productTransactionInvoiceEditContainer.hide()
  }

  /**
   * Also clears the checkbox's activated state that showRetryState sets as an error mark.
   */
  override fun setPayButtonEnabled(enabled: Boolean) {
    viewBinding.payButton.isEnabled = enabled
    viewBinding.productTransactionAgreementAcceptanceCheckBox.isActivated = false
  }

  /**
   * Shakes the choose-payment-method button and shows the "payment method not selected" message.
   */
  override fun hideKeyboard() {
    viewBinding.productTransactionChoosePaymentMethodButton.startAnimation(shakeAnimation)
    SnackbarHelper.showAnchoredMessage(viewBinding.coordinatorLayout,
      getString(R.string.product_transaction_payment_method_not_selected),
      actionButton = actionButton)
  }

  /**
   * Shakes the invoice button and shows the "invoice address not selected" message; it does not
   * leave the screen.
   */
  override fun navigateBack() {
    viewBinding.productTransactionInvoiceInputButton.startAnimation(shakeAnimation)
    SnackbarHelper.showAnchoredMessage(viewBinding.coordinatorLayout,
      getString(R.string.product_transaction_payment_invoice_address_not_selected),
      actionButton = actionButton)
  }

  override fun showRetryState() {
    viewBinding.agreementTextView.startAnimation(shakeAnimation)
    // The activated state marks the unchecked agreement; setPayButtonEnabled clears it again.
    viewBinding.productTransactionAgreementAcceptanceCheckBox.isActivated = true
    SnackbarHelper.showAnchoredMessage(viewBinding.coordinatorLayout,
      getString(R.string.product_transaction_agreement_not_selected),
      actionButton = actionButton)
  }

  /**
   * Collapses the discount form into discountCodeTextView, whose click calls showPaymentScreen.
   */
  override fun showProgress() {
    KeyboardUtils.hideKeyboard(this)
    viewBinding.productTransactionDiscountCodeTextView.show()
    viewBinding.productTransactionDiscountFormViewContainer.hide()
    viewBinding.productTransactionUsedDiscountCodeTextView.hide()
  }

  override fun hideProgress() {
    // Also called at the end of showProductCart, so the bar disappears once the product is filled
    // in.
    viewBinding.productTransactionProgressBar.hide()
  }

  override fun showProgress2() {
    viewBinding.productTransactionProgressBar.show()
  }

  /**
   * Like showLoadingState it clears the chosen method and the agreement flag, but it also hides
   * the VAT countries and leaves the price colour unchanged.
   */
  override fun finishPayment() {
    viewBinding.productTransactionVatCountriesContainer.hide()
    viewBinding.productTransactionPaymentMethodView.hide()
    viewBinding.productTransactionDotpayContainer.hide()
    viewBinding.productTransactionDivider.hide()
    viewBinding.productTransactionChoosePaymentMethodButton.show()
    presenter.setAgreementChecked(false)
  }

  override fun showDialog(discountPrice: String, oldPrice: String?) {
    viewBinding.priceTextView.text = String.format(getString(R.string.payments_discount_price_amount), discountPrice)
    viewBinding.priceTextView.setTextColor(ContextCompat.getColor(this, R.color.velvaren_brand_primary))
    // OR-ing the flag keeps the existing paint flags and adds the strike-through to the old price.
    viewBinding.productTransactionOldPriceTextView.paintFlags = viewBinding.productTransactionOldPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    viewBinding.productTransactionOldPriceTextView.show()
    viewBinding.productTransactionOldPriceTextView.text = String.format(getString(R.string.payments_discount_price_amount), oldPrice)
  }

  override fun showWarning(messageError: String?) {
    // The message is handed to the picker; its result returns with request code 15.
    startActivityForResult(PickInvoiceAddressActivity.createIntent(this, messageError), 15)
  }

  override fun showVatSnackbar() {
    SnackbarHelper.showSnackbar(viewBinding.allContentContainer)
  }

  override fun dismissVatSnackbar() {
    SnackbarHelper.dismissSnackbar(viewBinding.allContentContainer)
  }

  override fun openPaymentValidation(validatePaymentModel: ValidatePaymentModel, validatePaymentRequestDto: ValidatePaymentRequestDto, selectedVatCountry: CountryModel, productModel: ProductModel) {
    startActivity(
      ProductTransactionConfirmActivity.newIntent(this, productModel, validatePaymentModel.finalizationState!!,
        validatePaymentRequestDto, selectedVatCountry))
    // Finishing removes this screen from the back stack, so going back from confirmation does not
    // return here.
    finish()
  }

  override fun showErrorMessage(errorMessage: String) {
    SnackbarHelper.showMessage(viewBinding.coordinatorLayout, errorMessage)
  }

  override fun showInfoMessage(errorMessage: String) {
    // Same rule as showContent: inline error while the form is visible, snackbar otherwise.
    if (viewBinding.productTransactionDiscountFormViewContainer.isVisible()) {
      viewBinding.discountCodeEditText.setError(errorMessage)
    } else {
      SnackbarHelper.showMessage(viewBinding.coordinatorLayout, errorMessage)
    }
  }

  override fun showToast(message: String) {
    SnackbarHelper.showMessage(viewBinding.coordinatorLayout, message)
  }

  override fun showProductCart(productModel: ProductModel, cartModel: CartModel) {
    viewBinding.bookCover.setCoverWidth(productModel.firstFormat, audiobookCoverWidth, ebookCoverWidth)
    viewBinding.bookCover.setProduct(BookCoverModel.fromProductModel(productModel, false, true, false, false))
    viewBinding.titleTextView.text = productModel.title
    // EBOOK gets the ebook title; any other first format gets the audiobook title.
    viewBinding.toolbar.setTitle(
      if (productModel.firstFormat == MediaFormat.EBOOK)
        R.string.product_transaction_title_ebook
      else
        R.string.product_transaction_title_audiobook
    )
    viewBinding.authorsTextView.text = productModel.authorsString
    viewBinding.bookTypeTextView.text = getString(R.string.product_transaction_book_types, productModel.fileFormatsString)
    // With a discount present the price is left for showDialog to render in discounted form.
    if (productModel.discountPrice == null) {
      viewBinding.priceTextView.text = String.format(getString(R.string.payments_price_amount), Formatter.formatPrice(productModel.price))
    }
    viewBinding.dotpayImageView.setImageResource(R.drawable.ic_dotpay_logo)
    // The chooser button is enabled only once the product is shown.
    viewBinding.productTransactionChoosePaymentMethodButton.isEnabled = true
    hideProgress()
  }

  override fun showPaymentMethodDetails(model: ProductTransactionPaymentMethodViewModel) {
    viewBinding.productTransactionChoosePaymentMethodButton.hide()
    viewBinding.productTransactionVatCountriesContainer.show()
    viewBinding.productTransactionPaymentMethodView.show()
    viewBinding.productTransactionDotpayContainer.show()
    viewBinding.productTransactionDivider.show()
    viewBinding.paymentMethodTextView.text = formatDetailsText(model)
    viewBinding.toolbar.setTitle(R.string.product_transaction_title_summary)
    ImageLoadingHelper.loadImage(viewBinding.logoImageView, model.logoUrl)
    // With a method chosen, the presenter's agreement flag is set to true; showLoadingState and
    // finishPayment set it back to false.
    presenter.setAgreementChecked(true)
  }

  private fun formatDetailsText(model: ProductTransactionPaymentMethodViewModel): String? {
    // For example, "Card\n1234" becomes "Card 1234"; a null details text stays null.
    return model.detailsText?.replace("\n", " ")
  }

  override fun showPaymentMethods(paymentList: List<EnabledPaymentMethodModel>?, chosenPaymentMethod: List<ChosenPaymentMethodDto>?, lastChoices: LastChoicesModel?, paymentMethodsStateMap: PaymentMethodsStateModel?, lastChosenByUser: PaymentMethodType?) {
    // Opens the chooser with the current state; its result returns with request code 14.
    startActivityForResult(ChoosePaymentMethodActivity.createIntent(this, paymentList, chosenPaymentMethod,
      lastChoices, paymentMethodsStateMap, lastChosenByUser), 14)
  }

  override fun showCountries(countries: List<CountryModel>, selected: Int) {
    viewBinding.vatCountrySpinner.adapter = ArrayAdapter(
      this,
      R.layout.it_spinner_country,
      countries
    )
    // The selection index refers to the same list, so selected 2 shows the third country.
    viewBinding.vatCountrySpinner.setSelection(selected)
    // The position indexes the same list the adapter was built from, so the country sent to the
    // presenter is the one shown.
    viewBinding.vatCountrySpinner.onItemSelectedListener = OnItemSelectedListener { _, _, position, _ ->
      presenter.setVatCountry(countries[position])
    }
  }

  private fun openRegulations() {
    // Opens the regulations page in the in-app web view with a localized title.
    startActivity(WebViewActivity.createIntent(this, "https://store.example/regulamin/app", getString(R.string.regulations_title)))
  }

  private fun toggleAgreement() {
    viewBinding.productTransactionAgreementAcceptanceCheckBox.toggle()
  }

  companion object {
    /**
     * The extra key must match the one the productModel getter reads.
     */
    fun newIntent(context: Context, productModel: ProductModel): Intent {
      return Intent(context, ProductTransactionActivity::class.java)
        .putExtra("EXTRA_PRODUCT_MODEL", productModel)
    }
  }
}

/**
 * File-private aliases map longer names onto the binding's generated view fields; each one only
 * forwards to the field.
 */
private val AProductTransactionBinding.productTransactionAgreementAcceptanceCheckBox get() = agreementAcceptanceCheckBox
private val AProductTransactionBinding.productTransactionChoosePaymentMethodButton get() = choosePaymentMethodButton
private val AProductTransactionBinding.productTransactionDiscountCodeTextView get() = discountCodeTextView
private val AProductTransactionBinding.productTransactionDiscountFormViewContainer get() = discountFormViewContainer
private val AProductTransactionBinding.productTransactionDivider get() = divider
private val AProductTransactionBinding.productTransactionDotpayContainer get() = dotpayContainer
private val AProductTransactionBinding.productTransactionInvoiceEditContainer get() = invoiceEditContainer
private val AProductTransactionBinding.productTransactionInvoiceInputButton get() = invoiceInputButton
private val AProductTransactionBinding.productTransactionOldPriceTextView get() = oldPriceTextView
private val AProductTransactionBinding.productTransactionPaymentMethodView get() = paymentMethodView
private val AProductTransactionBinding.productTransactionProgressBar get() = progressBar
private val AProductTransactionBinding.productTransactionUseDiscountCodeButton get() = useDiscountCodeButton
private val AProductTransactionBinding.productTransactionUsedDiscountCodeTextView get() = usedDiscountCodeTextView
private val AProductTransactionBinding.productTransactionVatCountriesContainer get() = vatCountriesContainer
