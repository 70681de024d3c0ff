/*
 * Declares the screen operations a presenter calls to drive the payment-method chooser: listing
 * methods, showing the chosen one, bank channels, the DGC payment, the snackbar and loading state.
 * No-internet and progress-bar behaviour comes from the two inherited interfaces, so an
 * implementation must satisfy those contracts too.
 */
package com.velvaren.empikapp.ui.payments.choosepaymentmethod

import com.velvaren.empikapp.enums.PaymentMethodType
import com.velvaren.empikapp.model.payments.BankChannelModel
import com.velvaren.empikapp.model.payments.DGCPaymentModel
import com.velvaren.empikapp.model.payments.PaymentMethodViewModel
import com.velvaren.empikapp.model.payments.PaymentMethodsStateModel
import com.velvaren.empikapp.model.payments.ProductTransactionPaymentMethodViewModel
import com.velvaren.empikapp.mvp.INoInternetPresenterView
import com.velvaren.empikapp.mvp.IProgressBarPresenterView
import com.velvaren.empikapp.net.dto.payments.ChosenPaymentMethodDto

interface ChoosePaymentMethodPresenterView : INoInternetPresenterView, IProgressBarPresenterView {
    fun showSnackbar()
    fun dismissSnackbar()
    fun showDgcPayment(dgcPaymentModel: DGCPaymentModel, paymentMethodViewModel: PaymentMethodViewModel)
    fun showMethodUpdated(item: PaymentMethodViewModel)
    fun showAvailableMethods(paymentMethods: List<PaymentMethodViewModel>)
    /**
     * The cardId is nullable, so implementations must handle a method that has no card attached.
     */
    fun showPaymentMethodDetails(cardId: String?, item: PaymentMethodViewModel)
    fun showSelectedMethod(methodViewModel: PaymentMethodViewModel)
    fun showBankChannels(items: List<BankChannelModel>, paymentMethodViewModel: PaymentMethodViewModel)
    fun showPaymentMethods(items: List<PaymentMethodViewModel>)
    fun showNoPaymentMethods()
    /**
     * hideLoading and setLoadingVisible(false) are separate calls; the contract does not say
     * whether they do the same thing.
     */
    fun hideLoading()
    fun setLoadingVisible(show: Boolean)
    /**
     * Every argument except the card list may be null, so implementations cannot assume the
     * transaction, state or flow type is present.
     */
    fun showChosenPaymentMethods(
        cardsResponse: List<ChosenPaymentMethodDto>,
        productTransactionPaymentMethodViewModel: ProductTransactionPaymentMethodViewModel?,
        paymentMethodsStateModel: PaymentMethodsStateModel?,
        flowType: PaymentMethodType?
    )
}
