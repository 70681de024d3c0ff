/*
 * Pairs a numeric user rating with its review text.
 */
package com.velvaren.empikapp.net.dto.product

data class AddReviewDto(val userRating: Int, val review: String)
