/*
 * Bundles the regular and special category lists used during onboarding.
 */
package com.velvaren.onboarding.data.model

data class OnboardingModel(
    val categories: List<OnboardingCategoryModel>,
    val specialCategories: List<SpecialCategoryModel>
)
