package com.velvaren.empikapp.ui.product.usecase

import com.velvaren.empikapp.ui.product.repository.ProductRepository
import com.velvaren.empikapp.ui.productratingpopup.repository.RateProductPopupRepository
import io.reactivex.rxjava3.core.Maybe

/**
 * Sends the user's rating and review; the rating popup is then not offered again for the product.
 */
class RateProductUseCase(
    private val productRepository: ProductRepository,
    private val rateProductPopupRepository: RateProductPopupRepository,
) {
    /**
     * The review result passes on only after the popup is marked; an empty review result leaves
     * the popup unmarked.
     */
    fun rateProduct(productId: String, rating: Int, review: String): Maybe<Any> =
        productRepository.reviewProduct(productId, rating, review)
            .flatMap { result -> rateProductPopupRepository.markPopupShowed(productId).map { result } }
}
