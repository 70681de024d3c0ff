/*
 * One category with nullable id, name, url and subcategory list.
 */
package com.velvaren.onboarding.data.dto

data class OnboardingCategoryDto(
    val id: String?,
    val name: String?,
    val url: String?,
    val subCategories: List<OnboardingSubcategoryDto>?
)
