/*
 * Sealed set of events the special-categories onboarding screen sends, so a when over them can
 * cover every case.
 */
package com.velvaren.onboarding.ui.onboardingStep4SpecialCategories.model

import com.velvaren.onboarding.data.model.SpecialCategoryItemModel

sealed class OnboardingStep4SpecialCategoriesIntent {
    data object ScreenStarted : OnboardingStep4SpecialCategoriesIntent()
    /**
     * Carries the tapped item itself, so the handler gets the selection without a lookup.
     */
    data class OnItemClicked(val item: SpecialCategoryItemModel) : OnboardingStep4SpecialCategoriesIntent()
    data object OnContinueClicked : OnboardingStep4SpecialCategoriesIntent()
    data object OnBackPressed : OnboardingStep4SpecialCategoriesIntent()
    data object OnSkipClicked : OnboardingStep4SpecialCategoriesIntent()
}
