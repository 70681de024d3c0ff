/*
 * User actions of the product reviews screen as one sealed type, so a handler can match every case
 * with an exhaustive when.
 */
package com.velvaren.empikapp.ui.product.reviews.model

import com.velvaren.empikapp.model.product.RateModel

sealed class ProductReviewsIntent {
    data object Start : ProductReviewsIntent()
    data object LoadMore : ProductReviewsIntent()
    data object OnBackIconClicked : ProductReviewsIntent()
    data object OnRatingInfoClicked : ProductReviewsIntent()
    /**
     * The rating and text entered so far travel with the click; AddReview carries the same pair.
     */
    data class OnAddReviewClicked(val reviewRating: Float, val reviewText: String?) : ProductReviewsIntent()
    /**
     * Sent again after a login that the add-review click asked for.
     */
    data class AddReview(val reviewRating: Float, val reviewText: String?) : ProductReviewsIntent()
    /**
     * The product id string and the reported review travel as separate fields.
     */
    data class OnReportReviewClicked(val id: String, val model: RateModel) : ProductReviewsIntent()
    data class OnReviewOptionsClicked(val reviewModel: RateModel) : ProductReviewsIntent()
    data class OnReviewTextChanged(val newText: String) : ProductReviewsIntent()
    data class OnYourRatingChanged(val newRating: Float) : ProductReviewsIntent()
}
