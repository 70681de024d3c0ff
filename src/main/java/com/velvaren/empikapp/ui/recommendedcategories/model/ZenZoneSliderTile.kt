/*
 * Has the same fields as RecommendedCategorySliderTile plus a nullable item count.
 */
package com.velvaren.empikapp.ui.recommendedcategories.model

import com.velvaren.destination.Destination

data class ZenZoneSliderTile(
    val destination: Destination?,
    val picture: String?,
    val numberOfItems: Int?
)
