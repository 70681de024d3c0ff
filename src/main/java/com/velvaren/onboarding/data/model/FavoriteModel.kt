/*
 * Groups a titled, typed list of favourite options for display.
 */
package com.velvaren.onboarding.data.model

data class FavoriteModel(
    val title: String,
    val type: String,
    val list: List<FavoriteItemModel>
)
