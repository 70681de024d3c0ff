/*
 * Holds the bank picker's state: the payment method being completed, the channels offered and the
 * channel the user last tapped. loadBankChannels shows the channels, all unchecked, or cancels at
 * once when the list or the view is missing. confirmSelection returns the chosen channel, or
 * cancels when nothing was tapped.
 */
package com.velvaren.empikapp.ui.payments.choosebank

import com.velvaren.empikapp.model.payments.BankChannelModel
import com.velvaren.empikapp.model.payments.BankViewModel
import com.velvaren.empikapp.model.payments.PaymentMethodViewModel
import com.velvaren.empikapp.mvp.Presenter

class ChooseBankPresenter : Presenter<ChooseBankPresenterView>() {

    var paymentMethodViewModel: PaymentMethodViewModel? = null
        private set

    private var bankChannelModels: List<BankChannelModel>? = null

    var selectedBankChannel: BankChannelModel? = null
        private set

    private fun List<BankChannelModel>.toBankViewModels(): List<BankViewModel> {
        return this.map { bankChannelModel ->
            BankViewModel(bankChannelModel, false)
        }
    }

    fun cancel() {
        view?.returnCancelled(paymentMethodViewModel)
    }

    /**
     * Only remembers the last tap; unchecking the other tiles is done by the adapter.
     */
    fun selectBank(bankViewModel: BankViewModel) {
        selectedBankChannel = bankViewModel.channelModel
        view?.showChooseButton()
    }

    fun loadBankChannels(
        bankChannelModels: List<BankChannelModel>?,
        paymentMethodViewModel: PaymentMethodViewModel?
    ) {
        this.paymentMethodViewModel = paymentMethodViewModel
        this.bankChannelModels = bankChannelModels

        val view = view
        if (bankChannelModels != null && view != null)
            view.showBankChannels(bankChannelModels.toBankViewModels())
        else
            cancel()
    }

    fun confirmSelection() {
        if (selectedBankChannel != null) {
            // The chosen bank's name goes into the payment method before it is returned, so the
            // caller receives both already linked.
            paymentMethodViewModel?.operationDetails = selectedBankChannel!!.name
            view?.returnSelectedBank(selectedBankChannel, paymentMethodViewModel)
        } else {
            view?.returnCancelled(paymentMethodViewModel)
        }
    }
}
