/*
 * Immutable state of the screen; `currentPercents` is the only field without a default, so every
 * construction must supply it.
 */
package com.velvaren.onboarding.ui.onboardingStep3Favorites.model

import com.velvaren.empikapp.mvi.errorHandlers.Error
import com.velvaren.onboarding.data.model.FavoriteModel

data class OnboardingStep3FavoritesViewState(
    val currentPercents: Int,
    val currentIndex: Int = 0,
    val currentItem: FavoriteModel? = null,
    val favorites: List<FavoriteModel> = listOf(),
    val error: Error? = null,
)
