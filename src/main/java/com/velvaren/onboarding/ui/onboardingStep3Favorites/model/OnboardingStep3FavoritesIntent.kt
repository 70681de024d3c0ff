/*
 * The user and screen events for the third onboarding step, as a closed set so that a `when` over
 * them can cover every case.
 */
package com.velvaren.onboarding.ui.onboardingStep3Favorites.model

import com.velvaren.onboarding.data.model.FavoriteItemModel

sealed class OnboardingStep3FavoritesIntent {
    data object OnBackPressed : OnboardingStep3FavoritesIntent()

    /**
     * This is the only event that carries data: the favorite item the user tapped.
     */
    data class OnItemClicked(val item: FavoriteItemModel) : OnboardingStep3FavoritesIntent()

    data object OnContinueClicked : OnboardingStep3FavoritesIntent()

    data object OnSkipClicked : OnboardingStep3FavoritesIntent()

    data object OnRetryClicked : OnboardingStep3FavoritesIntent()

    data object ScreenStarted : OnboardingStep3FavoritesIntent()
}
