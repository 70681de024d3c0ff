/*
 * One-shot navigation results of the categories step: open step three or step four.
 */
package com.velvaren.onboarding.ui.onboardingStep2Categories.model

sealed class OnboardingStep2CategoriesViewEffect {
    data object GoToStep3 : OnboardingStep2CategoriesViewEffect()
    data object GoToStep4 : OnboardingStep2CategoriesViewEffect()
}
