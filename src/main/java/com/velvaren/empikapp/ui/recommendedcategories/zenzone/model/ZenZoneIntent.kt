/*
 * Sealed set of events a zen zone screen can report, so a `when` over them can cover every case
 * without an else branch.
 */
package com.velvaren.empikapp.ui.recommendedcategories.zenzone.model

import com.velvaren.empikapp.ui.recommendedcategories.model.ZenZoneSliderTile

sealed class ZenZoneIntent {
    data object ScreenStarted : ZenZoneIntent()
    data object OnBackPressed : ZenZoneIntent()
    data object OnOtherCategoriesPressed : ZenZoneIntent()
    /**
     * Only this event carries data: the slider tile the user tapped.
     */
    class OnZenZoneTileClicked(val tile: ZenZoneSliderTile) : ZenZoneIntent()
}
