/*
 * Loads the account's cards and order history, handles add, delete and order-history-info actions,
 * and reports every outcome to the attached PaymentsPresenterView. Each request runs through the
 * base Presenter's subscribeWithErrorHandler, with a handler built by createErrorHandler for most
 * of them. All view calls use view?., so results that arrive while no view is attached are
 * dropped. After a card is added or removed, the card list is fetched again and a message picked
 * by the removed flag is shown.
 */
package com.velvaren.empikapp.ui.account.payments

import com.velvaren.empikapp.analytics.AnalyticsHelper
import com.velvaren.empikapp.model.account.CardModel
import com.velvaren.empikapp.model.account.CardsModel
import com.velvaren.empikapp.model.account.OrdersHistoryModel
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.InternetErrorHandler
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.payments.usecase.GetOrdersHistoryUseCase
import com.velvaren.empikapp.ui.account.payments.usecase.RemoveCreditCardUseCase
import com.velvaren.empikapp.ui.common.usecase.WebAuthenticationTokenUseCase
import com.velvaren.empikapp.ui.payments.changecard.usecase.GetCardsUseCase
import com.velvaren.norlenex.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class PaymentsPresenter(
    private val rxTransformer: IRxAndroidTransformer,
    private val disposables: CompositeDisposable,
    private val ordersHistoryUseCase: GetOrdersHistoryUseCase,
    private val removeCreditCardUseCase: RemoveCreditCardUseCase,
    private val getCardsUseCase: GetCardsUseCase,
    private val analyticsHelper: AnalyticsHelper,
    private val webAuthenticationTokenUseCase: WebAuthenticationTokenUseCase
) : Presenter<PaymentsPresenterView>(rxTransformer) {

    companion object {
        /**
         * Page offered in the browser dialog when the order-history explanation is requested.
         */
        private const val SUBSCRIPTIONS_URL = "https://www.shop.example/twoje-konto/abonamenty"
    }

    fun loadData() {
        loadCreditCards()
        loadOrdersHistory()
    }

    private fun loadCreditCards(): Disposable {
        // The initial card load neither shows nor hides the progress bar and shows no message.
        return subscribeWithErrorHandler(getCardsUseCase.getCards(), { showCardList(it.cardModelList) }, createErrorHandler())
    }

    private fun loadOrdersHistory() {
        // Hidden again by showOrders or by the error handler.
        view?.showProgressBar()
        subscribeWithErrorHandler(ordersHistoryUseCase.ordersHistory, ::showOrders, createErrorHandler())
    }

    private fun showOrders(model: OrdersHistoryModel) {
        view?.run {
            hideProgressBar()
            showPurchasedProducts(model.purchasedProducts)
        }

    }

    fun showError(message: String?) {
        view?.showMessage(message)
    }

    fun onAddCardClicked() {
        analyticsHelper.logAccountCardAdd()
        view?.openAddCardScreen()
    }

    fun onCardAddedSuccess() {
        view?.run {
            showProgressBar()
            // The progress bar stays up until showUpdatedCards, which also shows
            // account_card_added after the refetch.
            showMessageRes(R.string.add_credit_card_success_message)
        }
        refreshCreditCards(removed = false)
    }

    /**
     * Only asks the view to confirm; the actual removal starts when the view calls deleteCard.
     */
    fun onDeleteCardClicked(position: Int) = view?.showDeleteCardConfirmationDialog(position = position)

    fun deleteCard(position: Int) {
        removeCreditCard(position)
    }

    fun openOrderHistoryExplanation() {
        // On success the token is passed as the dialog text; on any error the page is still
        // offered, with null text.
        subscribeWithErrorHandler(webAuthenticationTokenUseCase.getToken(), { openSubscriptionsPage(it) }, { openSubscriptionsPage() })
    }

    private fun removeCreditCard(position: Int) {
        // Hidden by showUpdatedCards after the refetch, or by the error handler.
        view?.showProgressBar()
        subscribeWithErrorHandler(removeCreditCardUseCase.removeCard(cardId = position), { onCardRemoved() }, createErrorHandler())
    }

    private fun onCardRemoved() {
        analyticsHelper.logAccountCardRemove()
        // Marks the screen result as OK before the card list is refetched.
        view?.finishWithSuccess()
        refreshCreditCards(removed = true)
    }

    private fun refreshCreditCards(removed: Boolean) {
        subscribeWithErrorHandler(
            getCardsUseCase.getCards(),
            onSuccess = {
                showUpdatedCards(it, removed)
            },
            internetErrorHandler = createErrorHandler()
        )
    }

    /**
     * removed picks the message: true gives account_card_removed and false gives
     * account_card_added.
     */
    private fun showUpdatedCards(model: CardsModel, removed: Boolean) {
        view?.run {
            hideProgressBar()
            showCards(model.cardModelList)
            showMessageRes(
                if (removed) R.string.account_card_removed else R.string.account_card_added
            )
        }
    }

    private fun showCardList(list: List<CardModel>) = view?.showCards(list)

    private fun openSubscriptionsPage(message: String? = null) {
        view?.showOpenBrowserDialog(SUBSCRIPTIONS_URL, message)
    }

    /**
     * Each request gets its own handler; every branch hides the progress bar first so a failure
     * never leaves it spinning, and onServerError ignores the code.
     */
    private fun createErrorHandler() = object : InternetErrorHandler {
        override fun onNoInternet() {
            view?.run {
                hideProgressBar()
                showNoInternet()
            }
        }

        override fun onNoServerConnection() {
            view?.run {
                hideProgressBar()
                showNoServerConnection()
            }
        }

        override fun onServerError(code: Int, message: String?) {
            view?.run {
                hideProgressBar()
                showMessage(message)
            }
        }
    }
}
