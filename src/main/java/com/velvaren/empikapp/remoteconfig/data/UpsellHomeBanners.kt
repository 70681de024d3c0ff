/*
 * Groups four required UpsellBanner values, one for each banner slot.
 */
package com.velvaren.empikapp.remoteconfig.data

data class UpsellHomeBanners(
    val premiumBanner: UpsellBanner,
    val premiumFreeBanner: UpsellBanner,
    val trialBanner: UpsellBanner,
    val renewBanner: UpsellBanner,
)
