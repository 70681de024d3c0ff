/*
 * Groups four required ImageWithTextsBanner values: premium, premium-free, trial and renew, one
 * each.
 */
package com.velvaren.remoteconfig.data

data class UpsellHomeBanners(
    val premiumBanner: ImageWithTextsBanner,
    val premiumFreeBanner: ImageWithTextsBanner,
    val trialBanner: ImageWithTextsBanner,
    val renewBanner: ImageWithTextsBanner,
)
