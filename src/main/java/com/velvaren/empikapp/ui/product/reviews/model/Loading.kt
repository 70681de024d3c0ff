package com.velvaren.empikapp.ui.product.reviews.model

/**
 * Which request the reviews screen waits for, if any.
 */
enum class Loading {
    Initial,
    AddingReview,
    /**
     * No request is in flight. A new state starts at Initial, not here.
     */
    None
}
