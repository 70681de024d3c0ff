/*
 * One-off commands the screen acts on: go to step five, show a percentage change, or close.
 */
package com.velvaren.onboarding.ui.onboardingStep4SpecialCategories.model

sealed class OnboardingStep4SpecialCategoriesViewEffect {
    data class GoToStep5(
        val finishActivity: Boolean = false
    ) : OnboardingStep4SpecialCategoriesViewEffect()

    /**
     * Only the target percentage is required; from stays null unless a caller supplies it.
     */
    data class ShowPercents(
        val to: Int,
        val from: Int? = null
    ) : OnboardingStep4SpecialCategoriesViewEffect()

    data object CloseScreen : OnboardingStep4SpecialCategoriesViewEffect()
}
