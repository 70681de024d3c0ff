package com.velvaren.empikapp.ui.product.reviews.model

import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.product.RateModel

/**
 * The state starts with no reviews and Loading.Initial. averageRating covers only the pages loaded
 * so far, e.g. loaded ratings 4 and 5 give 4.5.
 */
data class ProductReviewsViewState(
    val productId: String,
    val productName: String,
    val productFormat: MediaFormat,
    val displayedReviewCount: Int,
    val fromScreen: String?,
    val currentRating: Float,
    val userRating: Float,
    val userReviewText: String?,
    val reviews: List<RateModel> = emptyList(),
    val loading: Loading = Loading.Initial,
    val isConfirmReviewButtonEnabled: Boolean = false,
    val isReviewSent: Boolean = false,
) {
    /**
     * These are screen-facing names; each just returns one constructor field.
     */
    val title: String get() = productName
    val reviewsCount: Int get() = displayedReviewCount
    val userReview: String? get() = userReviewText
    val isAddReviewEnabled: Boolean get() = isConfirmReviewButtonEnabled

    /**
     * Average of the loaded reviews, 0 while there are none.
     */
    val averageRating: Float? get() = if (reviews.isEmpty()) 0f else reviews.map { it.rating }.average().toFloat()

    /**
     * A rating picked on the bar that differs from the one the user already gave.
     */
    val selectedRating: Int? get() = currentRating.takeIf { it > 0f && it != userRating }?.toInt()
}
