/*
 * Sealed set of the screen's start event and user actions, carried with nullable payloads.
 */
package com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.model

import com.velvaren.destination.Destination
import com.velvaren.empikapp.ui.categories.model.CategoryDestination

/**
 * Being sealed, a when over these intents must handle every subtype, so a new intent forces each
 * exhaustive when to be updated.
 */
sealed class RecommendedCategoryIntent {
    data class ScreenStarted(val categoryDestination: CategoryDestination?) :
        RecommendedCategoryIntent()

    data class OnDiscoverMoreButtonClicked(val categoryDestination: CategoryDestination?) :
        RecommendedCategoryIntent()

    /**
     * The id may be null, so a receiver must handle a missing product.
     */
    data class OnProductClicked(val productId: String?) : RecommendedCategoryIntent()
    data class OnTopBannerClicked(val destination: Destination?) : RecommendedCategoryIntent()

    /**
     * Data objects carry no payload but still give readable toString output and value equality.
     */
    data object OnDiscoverZenZoneClicked : RecommendedCategoryIntent()
    data object OnBackPressed : RecommendedCategoryIntent()
}
