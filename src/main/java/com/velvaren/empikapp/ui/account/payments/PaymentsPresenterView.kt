/*
 * Contract the presenter uses to drive the payments screen: the card and history lists, dialogs,
 * messages, the progress bar and the screen result, with the no-connection callbacks coming from
 * INoInternetPresenterView.
 */
package com.velvaren.empikapp.ui.account.payments

import androidx.annotation.StringRes
import com.velvaren.empikapp.model.account.CardModel
import com.velvaren.empikapp.model.account.OrderProductModel
import com.velvaren.empikapp.mvp.INoInternetPresenterView

interface PaymentsPresenterView : INoInternetPresenterView {
    fun showCards(cards: List<CardModel>)
    fun showPurchasedProducts(purchasedProducts: List<OrderProductModel>)
    fun openAddCardScreen()
    fun showDeleteCardConfirmationDialog(position: Int)
    fun showMessageRes(@StringRes message: Int)
    fun showMessage(message: String?)
    fun finishWithSuccess()
    fun showOpenBrowserDialog(url: String, text: String?)
    fun showProgressBar()
    fun hideProgressBar()
}
