/*
 * Snapshot of the zen zone screen: loading and placeholder flags plus the slider tiles to show.
 */
package com.velvaren.empikapp.ui.recommendedcategories.zenzone.model

import com.velvaren.empikapp.ui.recommendedcategories.model.ZenZoneSliderTile

data class ZenZoneViewState(
    val isLoading: Boolean,
    val showPlaceholder: Boolean,
    val tiles: List<ZenZoneSliderTile>,
)
