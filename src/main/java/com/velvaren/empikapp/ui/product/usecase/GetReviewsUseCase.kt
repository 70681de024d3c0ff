/*
 * Reads one page of reviews through the repository and converts each entry to a RateModel.
 * BlockedReviewUseCase then sets each review's blocked flag from the stored blocks.
 */
package com.velvaren.empikapp.ui.product.usecase

import com.velvaren.empikapp.model.product.RateModel
import com.velvaren.empikapp.ui.product.repository.ProductRepository
import io.reactivex.rxjava3.core.Maybe

/**
 * One page of a product's reviews, with the reviews the user blocked marked.
 */
class GetReviewsUseCase(
    private val productRepository: ProductRepository,
    private val getBlockedReviewsUseCase: BlockedReviewUseCase,
) {
    /**
     * A missing review list in the answer yields a ProductReviews with an empty list. The offset
     * and limit reach the repository as given.
     */
    fun getReviews(productId: String, offset: Int, limit: Int = PAGE_SIZE): Maybe<ProductReviews> =
        productRepository.getReviews(productId, offset, limit).map { dto ->
            ProductReviews(getBlockedReviewsUseCase.markBlocked(dto.reviews.orEmpty().map { it.toModel() }))
        }

    data class ProductReviews(val reviews: List<RateModel>)

    companion object {
        const val PAGE_SIZE = 20
    }
}
