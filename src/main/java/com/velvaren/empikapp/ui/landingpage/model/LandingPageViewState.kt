/*
 * Holds what the landing page shows: an optional product, available and user subscription items,
 * perks and an optional how-to text, with every list empty by default.
 */
package com.velvaren.empikapp.ui.landingpage.model

data class LandingPageViewState(
    val productModel: LandingPageProductModel?,
    val availableSubscriptions: List<LandingPageViewItem.LandingPageAvailableSubscriptionViewItem> =
        emptyList(),
    val userSubscriptions: List<LandingPageViewItem.LandingPageUserSubscriptionViewItem> =
        emptyList(),
    val landingPagePerks: List<LandingPagePerkItem> = emptyList(),
    private val isLoading: Boolean = false,
    val howToGetBookText: String? = null,
)
