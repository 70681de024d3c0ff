/*
 * Sealed set of one-off actions the zen zone screen can be asked to perform: opening a category,
 * navigating, or showing all categories.
 */
package com.velvaren.empikapp.ui.recommendedcategories.zenzone.model

import com.velvaren.destination.Destination

sealed class ZenZoneViewEffect {
    data object OpenASMRCategory : ZenZoneViewEffect()
    data class NavigateToDestination(val destination: Destination?) : ZenZoneViewEffect()
    data object GoToAllCategories : ZenZoneViewEffect()
}
