/*
 * Callbacks the presenter drives: fill in the three codes, show or hide submit, and close the
 * screen either with the card and payment method or with only the payment method.
 */
package com.velvaren.empikapp.ui.payments.dgccard

import com.velvaren.empikapp.model.payments.DGCPaymentModel
import com.velvaren.empikapp.model.payments.PaymentMethodViewModel
import com.velvaren.empikapp.mvp.IPresenterView

interface AddDGCCardPresenterView : IPresenterView {

    fun showCardDigits(dgcPaymentModel: DGCPaymentModel)

    fun enableSubmitButton()

    fun disableSubmitButton()

    fun finishWithResult(
        dgcPaymentModel: DGCPaymentModel?,
        paymentMethodViewModel: PaymentMethodViewModel?
    )

    fun finishWithoutCard(paymentMethodViewModel: PaymentMethodViewModel?)
}
