/*
 * Pairs a slide picture with a Destination, and either value may be null.
 */
package com.velvaren.empikapp.ui.recommendedcategories.model

import com.velvaren.destination.Destination

data class RecommendedCategorySliderTile(
    val destination: Destination?,
    val picture: String?
)
