package com.velvaren.empikapp.ui.payments.chooseecard

import com.velvaren.empikapp.model.payments.PaymentMethodViewModel
import com.velvaren.empikapp.mvp.Presenter

/**
 * Keeps the payment method from setInitialData until a submit or cancel hands it back to the view,
 * and sets the submit button's visibility from the code length. Each call to the view uses a safe
 * call, so nothing happens while no view is attached.
 */
class AddECardPresenter : Presenter<AddECardPresenterView>() {

    companion object {
        private const val ECARD_LENGTH = 10
    }

    private var paymentMethod: PaymentMethodViewModel? = null

    // Public methods
    fun submitECardCode(eCardCode: String) {
        view?.returnECardResult(eCardCode, paymentMethod)
    }

    fun validateECardCode(eCardCode: String?) {
        // Only a code of exactly ten characters shows the button; nine or eleven characters, null
        // or empty all hide it.
        if (eCardCode.isNullOrEmpty() || eCardCode.length != ECARD_LENGTH) {
            view?.hideSubmitButton()
        } else {
            view?.showSubmitButton()
        }
    }

    fun cancelPayment() {
        view?.returnCancelled(paymentMethod)
    }

    fun setInitialData(eCardCode: String?, paymentMethod: PaymentMethodViewModel?) {
        this.paymentMethod = paymentMethod
        view?.showECardCode(eCardCode ?: "")
    }
}
