/*
 * Contract the presenter uses to drive the bank picker. Both return methods end the screen, one
 * with a chosen channel and one as a cancellation, and each carries the payment method back.
 */
package com.velvaren.empikapp.ui.payments.choosebank

import com.velvaren.empikapp.model.payments.BankChannelModel
import com.velvaren.empikapp.model.payments.BankViewModel
import com.velvaren.empikapp.model.payments.PaymentMethodViewModel
import com.velvaren.empikapp.mvp.INoInternetPresenterView

interface ChooseBankPresenterView : INoInternetPresenterView {
    fun showProgress()
    fun showSnackbar()
    fun hideSnackbar()
    fun showBankChannels(bankViewModels: List<BankViewModel>)
    fun showChooseButton()
    fun returnSelectedBank(
        bankChannelModel: BankChannelModel?,
        paymentMethodViewModel: PaymentMethodViewModel?
    )

    fun returnCancelled(paymentMethodViewModel: PaymentMethodViewModel?)
}
