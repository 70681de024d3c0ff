package com.velvaren.empikapp.model.product

/**
 * A review the user chose to hide, with the author it came from.
 */
data class BlockedReviewModel(
    val reviewId: String,
    val author: String,
)
