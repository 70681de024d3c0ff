/*
 * Carries one special category's id, display name and URL as plain immutable values.
 */
package com.velvaren.onboarding.data.dto

data class SpecialCategoryItemDto(
    val id: String,
    val name: String,
    val url: String
)
