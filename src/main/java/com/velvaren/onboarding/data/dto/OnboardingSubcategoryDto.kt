/*
 * A minimal subcategory entry whose id and name may be null.
 */
package com.velvaren.onboarding.data.dto

data class OnboardingSubcategoryDto(
    val id: String?,
    val name: String?
)
