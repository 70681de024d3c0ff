/*
 * Keeps the card model and payment method handed over at start, updates the model one code at a
 * time as the user types, and decides when submit is allowed. initialize must run first, because
 * until then paymentModel is null and every change handler does nothing. Submit and cancel close
 * the screen through the view, and neither does anything when no payment method was given.
 */
package com.velvaren.empikapp.ui.payments.dgccard

import com.velvaren.empikapp.model.payments.DGCPaymentModel
import com.velvaren.empikapp.model.payments.PaymentMethodViewModel
import com.velvaren.empikapp.mvp.Presenter

class AddDGCCardPresenter : Presenter<AddDGCCardPresenterView>() {

    private var paymentModel: DGCPaymentModel? = null
    private var paymentMethod: PaymentMethodViewModel? = null

    fun onRewersDigitsChanged(cardBackDigits: String) {
        updateRewersDigits(cardBackDigits)
    }

    fun onAwersDigitsChanged(cardFrontDigits: String) {
        updateAwersDigits(cardFrontDigits)
    }

    fun onOnlineCodeChanged(onlineCode: String) {
        updateOnlineCode(onlineCode)
    }

    /**
     * A null card model closes the screen at once and passes on the payment method, even if it is
     * null too.
     */
    fun initialize(
        dgcPaymentModel: DGCPaymentModel?,
        paymentMethodViewModel: PaymentMethodViewModel?
    ) {
        paymentModel = dgcPaymentModel
        paymentMethod = paymentMethodViewModel
        dgcPaymentModel?.let {
            view?.showCardDigits(it)
        } ?: run {
            view?.finishWithoutCard(paymentMethodViewModel)
        }
    }

    /**
     * The argument is passed on as it is; the model kept in paymentModel is not used here.
     */
    fun submit(dgcPaymentModel: DGCPaymentModel) {
        paymentMethod?.let {
            view?.finishWithResult(dgcPaymentModel, it)
        }
    }

    fun cancel() {
        paymentMethod?.let {
            view?.finishWithoutCard(it)
        }
    }

    private fun updateRewersDigits(value: String) {
        paymentModel?.let {
            it.rewersDigits = value
            updateSubmitState(it)
        }
    }

    private fun updateAwersDigits(value: String) {
        paymentModel?.let {
            it.awersDigits = value
            updateSubmitState(it)
        }
    }

    private fun updateOnlineCode(onlineCode: String) {
        paymentModel?.let {
            it.onlineCode = onlineCode
            updateSubmitState(it)
        }
    }

    /**
     * Every change checks all three codes again by length: awers must be 10, rewers 3 and online 4
     * characters. Lengths of 10, 3 and 4 show submit, while an online code of 3 hides it.
     */
    private fun updateSubmitState(dgcPaymentModel: DGCPaymentModel) {
        if (!dgcPaymentModel.awersDigits.isNullOrEmpty() &&
            !dgcPaymentModel.rewersDigits.isNullOrEmpty() &&
            !dgcPaymentModel.onlineCode.isNullOrEmpty() &&
            dgcPaymentModel.onlineCode?.length == 4 &&
            dgcPaymentModel.rewersDigits?.length == 3 &&
            dgcPaymentModel.awersDigits?.length == 10
        ) {
            view?.enableSubmitButton()
        } else {
            view?.disableSubmitButton()
        }
    }

    companion object
}
