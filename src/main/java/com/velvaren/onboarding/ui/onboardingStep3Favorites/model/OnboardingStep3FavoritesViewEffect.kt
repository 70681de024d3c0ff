/*
 * The closed set of one-off effects the third onboarding step can request: close, show percents,
 * or go to step four or five.
 */
package com.velvaren.onboarding.ui.onboardingStep3Favorites.model

sealed class OnboardingStep3FavoritesViewEffect {
    data object CloseScreen : OnboardingStep3FavoritesViewEffect()

    /**
     * Only `to` is required; `from` defaults to null when no starting value is given.
     */
    data class ShowPercents(
        val to: Int,
        val from: Int? = null,
    ) : OnboardingStep3FavoritesViewEffect()

    data class GoToStep4(val finishActivity: Boolean = false) : OnboardingStep3FavoritesViewEffect()

    data object GoToStep5 : OnboardingStep3FavoritesViewEffect()
}
