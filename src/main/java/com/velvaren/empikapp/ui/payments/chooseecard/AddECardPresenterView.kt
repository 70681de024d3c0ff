/*
 * Callbacks the e-card presenter uses to prefill the code field, toggle the submit button, and
 * finish with either a code or a cancellation, each carrying the payment method.
 */
package com.velvaren.empikapp.ui.payments.chooseecard

import com.velvaren.empikapp.model.payments.PaymentMethodViewModel
import com.velvaren.empikapp.mvp.IPresenterView

interface AddECardPresenterView : IPresenterView {

    fun returnECardResult(eCardCode: String, model: PaymentMethodViewModel?)

    fun returnCancelled(model: PaymentMethodViewModel?)

    fun showECardCode(eCardCode: String)

    fun showSubmitButton()

    fun hideSubmitButton()
}
