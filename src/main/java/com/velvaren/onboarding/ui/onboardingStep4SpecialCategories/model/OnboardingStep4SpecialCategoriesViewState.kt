/*
 * Immutable snapshot of the special-categories screen: progress percentages, the category list and
 * the current position in it.
 */
package com.velvaren.onboarding.ui.onboardingStep4SpecialCategories.model

import com.velvaren.onboarding.data.model.SpecialCategoryModel

/**
 * Only startingPercents must be given; the other fields start at zero, null or empty.
 */
data class OnboardingStep4SpecialCategoriesViewState(
    val startingPercents: Int,
    val currentPercents: Int = 0,
    val currentIndex: Int = 0,
    val currentItem: SpecialCategoryModel? = null,
    val specialCategories: List<SpecialCategoryModel> = emptyList()
)
