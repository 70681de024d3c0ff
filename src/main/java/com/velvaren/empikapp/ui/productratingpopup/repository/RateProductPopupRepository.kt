/*
 * Records through the store manager that the rating popup was shown for a product, deferred so the
 * store is written on each subscription; the Maybe then emits Irrelevant.
 */
package com.velvaren.empikapp.ui.productratingpopup.repository

import com.velvaren.empikapp.rx.Irrelevant
import com.velvaren.empikapp.ui.productratingpopup.data.IProductRatingPopupShowedStoreManager
import io.reactivex.rxjava3.core.Maybe

class RateProductPopupRepository(
    private val productRatingPopupShowedStoreManager: IProductRatingPopupShowedStoreManager
) {
    fun markPopupShowed(productId: String): Maybe<Irrelevant> = Maybe.defer {
        productRatingPopupShowedStoreManager.markAsShowed(productId)
        Maybe.just(Irrelevant)
    }
}
