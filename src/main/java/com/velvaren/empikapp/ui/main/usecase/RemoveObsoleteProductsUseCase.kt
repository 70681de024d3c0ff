package com.velvaren.empikapp.ui.main.usecase

import com.velvaren.empikapp.ui.account.subscriptions.usecase.RemoveProductsWithExpiredSubscriptionUseCase
import io.reactivex.rxjava3.core.Completable

/**
 * Removes the offline products the user may no longer open, those of ended subscriptions, before
 * the main screen shows its content again.
 */
class RemoveObsoleteProductsUseCase(
    private val removeProductsWithExpiredSubscriptionUseCase: RemoveProductsWithExpiredSubscriptionUseCase
) {
    /**
     * This is the same removal the initial data load runs, but here the subscriptions are not
     * refreshed first.
     */
    fun removeObsoleteProducts(): Completable = removeProductsWithExpiredSubscriptionUseCase.removeProducts()
}
