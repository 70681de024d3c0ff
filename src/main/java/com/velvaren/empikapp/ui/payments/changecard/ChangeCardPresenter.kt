/*
 * Keeps the loaded cards, the selected card id and the payment method between calls. loadCards
 * fills the list, selection and deletion change it, and onReadyClick or onBackClick hand it back
 * to the view. loadCards must run before onReadyClick, because the stored payment method comes
 * only from loadCards.
 */
package com.velvaren.empikapp.ui.payments.changecard

import com.velvaren.empikapp.model.account.CardModel
import com.velvaren.empikapp.model.payments.CardViewModel
import com.velvaren.empikapp.model.payments.PaymentMethodViewModel
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.payments.usecase.RemoveCreditCardUseCase
import com.velvaren.empikapp.ui.payments.changecard.usecase.GetCardsUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Lists the user's saved cards for the checkout; the picked card goes back to the payment method
 * screen.
 */
class ChangeCardPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    private val getCardsUseCase: GetCardsUseCase,
    private val removeCreditCardUseCase: RemoveCreditCardUseCase,
) : Presenter<ChangeCardPresenterView>(rxAndroidTransformer, CompositeDisposable()) {

    private var paymentMethodViewModel: PaymentMethodViewModel? = null
    private var cards: List<CardModel> = emptyList()
    /**
     * Null means no card is selected; the id survives reloads because loadCards marks the matching
     * card.
     */
    private var selectedCardId: Int? = null

    fun loadCards(paymentMethodViewModel: PaymentMethodViewModel?) {
        this.paymentMethodViewModel = paymentMethodViewModel
        view?.showLoading()
        subscribe(getCardsUseCase.getCards(), { cardsModel ->
            cards = cardsModel.cardModelList
            view?.apply {
                hideLoading()
                // With an empty list the ready button is hidden, and an empty list is still passed
                // to showCards.
                if (cards.isEmpty()) hideReadyButton()
                // For example, with selectedCardId 7, only the card with id 7 is built as
                // selected.
                showCards(cards.map { CardViewModel(it.creditCardId == selectedCardId, it) })
            }
        }, {
            view?.apply {
                hideLoading()
                showErrorSnackbar()
            }
        })
    }

    fun onCardSelected(cardViewModel: CardViewModel) {
        selectedCardId = cardViewModel.creditCardId
    }

    fun onDeleteCard(cardViewModel: CardViewModel) {
        view?.showLoading()
        subscribe(removeCreditCardUseCase.removeCard(cardViewModel.creditCardId), {
            // The local list is trimmed without a reload, so the cards handed back at the end no
            // longer include the deleted one.
            cards = cards.filter { it.creditCardId != cardViewModel.creditCardId }
            // Deleting the selected card clears the selection, so a later Ready falls back to
            // onBackClick.
            if (selectedCardId == cardViewModel.creditCardId) selectedCardId = null
            view?.apply {
                hideLoading()
                onCardDeleted(cardViewModel)
                showInfoSnackbar()
            }
        }, { error ->
            view?.apply {
                hideLoading()
                showErrorMessage(error.message)
            }
        })
    }

    fun onReadyClick() {
        // If nothing is selected, the selected card is gone or there is no payment method, Ready
        // acts like Back and returns only the list.
        val card = cards.firstOrNull { it.creditCardId == selectedCardId }
        val methodViewModel = paymentMethodViewModel
        if (card != null && methodViewModel != null) {
            // The view gets an ArrayList copy of the current list.
            view?.finishWithAddedCard(card, ArrayList(cards), methodViewModel)
        } else {
            onBackClick()
        }
    }

    fun onBackClick() {
        view?.finishWithAllCards(ArrayList(cards))
    }

    fun onAddCardClick() {
        view?.openAddCardScreen()
    }

    fun onCardAddedSuccess() {
        view?.showAddCardSuccess()
        // Reloads with the stored payment method; the selection is kept and re-marked.
        loadCards(paymentMethodViewModel)
    }

    fun onCardAddedError(message: String?) {
        view?.showError(message)
    }
}
