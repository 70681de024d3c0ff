/*
 * Server shape of one category: its name and listed products.
 */
package com.norlenex.contestvoting.api.dto

data class ContestCategoryDto(
    val categoryName: String,
    val elements: List<ContestElementDto>,
)
