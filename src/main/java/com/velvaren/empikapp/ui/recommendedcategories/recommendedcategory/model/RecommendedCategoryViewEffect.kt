/*
 * Sealed set of navigation actions the screen can be asked to perform, with payloads left
 * nullable.
 */
package com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.model

import com.velvaren.destination.Destination

sealed class RecommendedCategoryViewEffect {
    data class GoToDestination(val destination: Destination?) : RecommendedCategoryViewEffect()
    data class GoToProductDetails(val productId: String?) : RecommendedCategoryViewEffect()
    /**
     * No payload here, so the receiver alone decides which podcasts category screen to open.
     */
    data object OpenPodcastsCategory : RecommendedCategoryViewEffect()
    data object OpenZenZoneCategoryScreen : RecommendedCategoryViewEffect()
    data object CloseScreen : RecommendedCategoryViewEffect()

}
