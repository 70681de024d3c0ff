/*
 * One-off screen actions: open the purchase page at url with an optional title, or go back.
 */
package com.velvaren.empikapp.ui.landingpage.model

sealed class LandingPageViewEffect {
    data class NavigateToBuySubscriptionWebsite(val url: String, val title: String?) : LandingPageViewEffect()
    object NavigateBack : LandingPageViewEffect()
}
