package com.velvaren.onboarding.data.dto

/**
 * Both fields are nullable; a subcategory may arrive without id or name.
 */
internal data class OnboardingSubcategoryDto(
    val id: String?,
    val name: String?
)
