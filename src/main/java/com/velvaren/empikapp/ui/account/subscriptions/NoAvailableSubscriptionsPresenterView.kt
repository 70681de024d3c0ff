package com.velvaren.empikapp.ui.account.subscriptions

/**
 * A screen that offers a book the user's subscriptions don't cover: it tells the user so.
 */
interface NoAvailableSubscriptionsPresenterView {
    fun showMessage(str: String)

    /**
     * Tells the user that none of their subscriptions covers the offered book.
     */
    fun showNoAvailableSubscription()
}
