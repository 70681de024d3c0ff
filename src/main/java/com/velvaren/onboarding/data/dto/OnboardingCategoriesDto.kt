/*
 * Pairs nullable regular categories with nullable special-category pages; both may be missing.
 */
package com.velvaren.onboarding.data.dto

data class OnboardingCategoriesDto(
    val categories: List<OnboardingCategoryDto>?,
    val specialCategoriesPages: List<SpecialCategoryDto>?
)
