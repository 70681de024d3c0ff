package com.velvaren.empikapp.ui.common.usecase.rateproduct

import com.velvaren.empikapp.ui.product.repository.ProductRepository
import com.velvaren.empikapp.ui.productratingpopup.repository.RateProductPopupRepository
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.core.Maybe

/**
 * Rating given from the rating popup: sent as a rating without review text, and the popup is
 * then not offered again for the product.
 */
class RateProductPopupUseCase(
    private val productRepository: ProductRepository,
    private val rateProductPopupRepository: RateProductPopupRepository,
    private val analyticsHelper: AnalyticsHelper,
) {
    fun rateProduct(productId: String, rating: Int): Maybe<Any> =
        productRepository.reviewProduct(productId, rating, "")
            .flatMap { result -> rateProductPopupRepository.markPopupShowed(productId).map { result } }

    fun markPopupShowed(productId: String): Maybe<*> = rateProductPopupRepository.markPopupShowed(productId)
}
