/*
 * A titled page whose nullable categories list holds SpecialCategoryItemDto entries.
 */
package com.velvaren.onboarding.data.dto

data class SpecialCategoryDto(
    val pageTitle: String,
    val categories: List<SpecialCategoryItemDto>?,
)
