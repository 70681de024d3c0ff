/*
 * The calls ChangeCardPresenter makes: loading and error feedback, the card list, the add card
 * screen, and two ways to finish, either with the chosen card, the full list and the payment
 * method, or with the list only.
 */
package com.velvaren.empikapp.ui.payments.changecard

import com.velvaren.empikapp.model.account.CardModel
import com.velvaren.empikapp.model.payments.CardViewModel
import com.velvaren.empikapp.model.payments.PaymentMethodViewModel
import com.velvaren.empikapp.mvp.IPresenterView

/**
 * The saved cards screen of the checkout: pick, remove or add a card.
 */
interface ChangeCardPresenterView : IPresenterView {
    fun showLoading()
    fun hideLoading()
    fun showError(message: String?)
    fun showCards(cardViewModels: List<CardViewModel>)
    fun hideReadyButton()
    fun openAddCardScreen()
    fun onCardDeleted(cardViewModel: CardViewModel)
    fun showInfoSnackbar()
    fun showErrorMessage(message: String?)
    fun showErrorSnackbar()
    fun showAddCardSuccess()
    fun finishWithAllCards(allCards: ArrayList<CardModel>)
    fun finishWithAddedCard(cardModel: CardModel, allCards: ArrayList<CardModel>, paymentMethodViewModel: PaymentMethodViewModel)
}
