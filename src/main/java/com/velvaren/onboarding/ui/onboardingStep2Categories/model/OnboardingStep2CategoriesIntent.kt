/*
 * User actions the step-two categories screen sends in: four plain events, plus a click that
 * carries the tapped expandable row.
 */
package com.velvaren.onboarding.ui.onboardingStep2Categories.model

sealed class OnboardingStep2CategoriesIntent {
    data object ScreenStarted : OnboardingStep2CategoriesIntent()
    data object OnContinueClicked : OnboardingStep2CategoriesIntent()
    data object OnRetryClicked : OnboardingStep2CategoriesIntent()
    data object OnSkipClicked : OnboardingStep2CategoriesIntent()
    data class OnItemClicked(val expandableItem: OnboardingExpandableModel) :
        OnboardingStep2CategoriesIntent()
}
