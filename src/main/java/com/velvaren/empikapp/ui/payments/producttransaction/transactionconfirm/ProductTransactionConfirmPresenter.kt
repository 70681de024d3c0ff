/*
 * Drives the confirmation step of a purchase. initialize stores the product, the finalization
 * flags and the validated payment request, and shows only the code inputs those flags ask for.
 * onConfirmClick checks each required code. purchase then builds a PurchaseRequestDto from the
 * stored request plus the entered codes. The reply shows an error, hands a provider page to the
 * view, or goes straight to success, and onUrlOverride watches that page for the return address.
 * Progress and the confirm button are reset on every reply, good or bad.
 */
package com.velvaren.empikapp.ui.payments.producttransaction.transactionconfirm

import android.net.Uri
import com.velvaren.empikapp.R
import com.velvaren.empikapp.analytics.AnalyticsHelper
import com.velvaren.empikapp.model.payments.CountryModel
import com.velvaren.empikapp.model.payments.FinalizationStateModel
import com.velvaren.empikapp.model.payments.PurchaseModel
import com.velvaren.empikapp.model.product.ProductModel
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.InternetErrorHandler
import com.velvaren.empikapp.net.dto.payments.FinalizationSettingsDto
import com.velvaren.empikapp.net.dto.payments.PurchaseRequestDto
import com.velvaren.empikapp.net.dto.payments.ValidatePaymentRequestDto
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.payments.producttransaction.usecase.PurchaseUseCase

/**
 * Last checkout step: collects the codes the payment method needs, places the order and, when the
 * payment provider has a page, follows it until it returns to the app.
 */
class ProductTransactionConfirmPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    private val purchaseUseCase: PurchaseUseCase,
    private val analyticsHelper: AnalyticsHelper,
) : Presenter<ProductTransactionConfirmPresenterView>(rxAndroidTransformer) {

    /**
     * The three lateinit fields are set only by initialize, which must run before onConfirmClick
     * or onUrlOverride, or reading them throws.
     */
    private lateinit var productModel: ProductModel
    private lateinit var finalizationStateModel: FinalizationStateModel
    private lateinit var validatePaymentRequestDto: ValidatePaymentRequestDto
    private var selectedVatCountry: CountryModel? = null

    fun initialize(
        productModel: ProductModel,
        finalizationStateModel: FinalizationStateModel,
        validatePaymentRequestDto: ValidatePaymentRequestDto,
        selectedVatCountry: CountryModel?
    ) {
        this.productModel = productModel
        this.finalizationStateModel = finalizationStateModel
        this.validatePaymentRequestDto = validatePaymentRequestDto
        this.selectedVatCountry = selectedVatCountry
        view?.apply {
            showAuthCodeSection(finalizationStateModel.isAuthCodeNeeded, "")
            setBlikCodeVisible(finalizationStateModel.isBlikCodeNeeded)
            setCvvVisible(finalizationStateModel.isCvvCodeNeeded)
        }
        // a method that needs no code is paid right away
        if (!finalizationStateModel.isAuthCodeNeeded && !finalizationStateModel.isBlikCodeNeeded && !finalizationStateModel.isCvvCodeNeeded) {
            // purchase returns early without a view, so the immediate payment happens only if the
            // view is attached before initialize runs.
            purchase()
        }
    }

    fun onResendSmsClick() {
        // Success only shows a message. A failure goes through the same handler as purchase, which
        // also hides progress and re-enables confirm.
        subscribe(purchaseUseCase.generateAuthCode(), { view?.showMessageResource(R.string.payment_confirm_code_sent) }, errorHandler())
    }

    fun onConfirmClick() {
        val view = view ?: return
        // Every check runs even after one fails, so all blank required fields show their errors
        // together: a blank auth code and a blank CVV give two errors and no purchase.
        var valid = true
        if (finalizationStateModel.isAuthCodeNeeded && view.getAuthCodeText().isBlank()) {
            view.showAuthCodeError(R.string.payment_confirm_code_required)
            valid = false
        }
        if (finalizationStateModel.isBlikCodeNeeded && view.getBlikCodeText().isBlank()) {
            view.showBlikCodeError(R.string.payment_confirm_code_required)
            valid = false
        }
        if (finalizationStateModel.isCvvCodeNeeded && view.getCvvText().isBlank()) {
            view.showCvvError(R.string.payment_confirm_code_required)
            valid = false
        }
        if (valid) purchase()
    }

    /** True when the WebView must not load the address: the return to the app or a non-web link. */
    fun onUrlOverride(orderId: String, url: String): Boolean {
        // Only the first chosen payment method's returnUrl is matched. With no method, or no
        // returnUrl, no address counts as the return.
        val returnUrl = validatePaymentRequestDto.chosenPaymentMethods?.firstOrNull()?.returnUrl
        return when {
            returnUrl != null && url.startsWith(returnUrl) -> {
                view?.navigateToSuccess(productModel, orderId, Uri.parse(url).getQueryParameter(TRANSACTION_ID))
                true
            }
            // Plain web pages keep loading in the WebView. Any other scheme goes to
            // openPaymentLink, and with no view the answer is true, so the page is still not
            // loaded.
            url.startsWith("http://") || url.startsWith("https://") -> false
            else -> view?.openPaymentLink(Uri.parse(url)) ?: true
        }
    }

    private fun purchase() {
        val view = view ?: return
        // Disabled before the request so a second tap cannot send a second order; onPurchased and
        // every error branch enable it again.
        view.setConfirmButtonEnabled(false)
        view.showProgress()
        // Each code is sent only when its flag asks for it; takeIf turns the others into null.
        val request = PurchaseRequestDto(
            productsInCart = validatePaymentRequestDto.productsInCart,
            couponCode = validatePaymentRequestDto.couponCode,
            chosenPaymentMethods = validatePaymentRequestDto.chosenPaymentMethods,
            invoiceAddressId = validatePaymentRequestDto.invoiceAddressId,
            finalizationSettings = FinalizationSettingsDto(
                selectedVatCountry?.countryId,
                view.getBlikCodeText().takeIf { finalizationStateModel.isBlikCodeNeeded },
                view.getAuthCodeText().takeIf { finalizationStateModel.isAuthCodeNeeded },
                view.getCvvText().takeIf { finalizationStateModel.isCvvCodeNeeded }
            )
        )
        subscribe(purchaseUseCase.purchase(request), ::onPurchased, errorHandler())
    }

    private fun onPurchased(purchaseModel: PurchaseModel) {
        val view = view ?: return
        view.hideProgress()
        view.setConfirmButtonEnabled(true)
        val orderId = purchaseModel.orderId
        when {
            // The text shown is the first entry of the errors map, else the message, else an empty
            // string. A valid reply without an order id takes this branch too.
            !purchaseUseCase.isValid(purchaseModel) || orderId == null ->
                view.showMessage(purchaseModel.errors?.errorMap?.values?.firstOrNull() ?: purchaseModel.message.orEmpty())
            // A payment URL means the provider page must be completed in the WebView before
            // success.
            purchaseModel.paymentUrl != null -> view.loadPaymentPage(orderId, purchaseModel.paymentUrl)
            else -> view.navigateToSuccess(productModel, orderId, null)
        }
    }

    /**
     * A new handler object per request. done hides progress and re-enables confirm before each
     * branch's own message, and does nothing once the view is gone.
     */
    private fun errorHandler() = object : InternetErrorHandler {
        override fun onNoInternet() = done { showNoInternet() }

        override fun onNoServerConnection() = done { showNoServerConnection() }

        override fun onServerError(code: Int, message: String?) = done { showMessage(message.orEmpty()) }

        override fun onLocalError(throwable: Throwable) = done { showSnackbar() }

        private fun done(action: ProductTransactionConfirmPresenterView.() -> Unit) {
            view?.apply {
                hideProgress()
                setConfirmButtonEnabled(true)
                action()
            }
        }
    }

    private companion object {
        /**
         * Query parameter read from the return address in onUrlOverride.
         */
        const val TRANSACTION_ID = "transactionId"
    }
}
