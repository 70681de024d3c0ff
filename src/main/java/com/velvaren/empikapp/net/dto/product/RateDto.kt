/*
 * A product review as received; toModel copies its five fields into RateModel in the same order.
 */
package com.velvaren.empikapp.net.dto.product

import com.velvaren.empikapp.model.product.RateModel

/**
 * One review of a product.
 */
data class RateDto(
    val name: String,
    val rating: Int,
    val review: String?,
    val userId: String?,
    val reviewId: String,
) {
    fun toModel() = RateModel(name, rating, review, userId, reviewId)
}
