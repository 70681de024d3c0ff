package com.velvaren.remoteconfig.data

/**
 * A home upsell banner; callers read only the members every banner has.
 */
data class ImageWithTextsBanner(override val url: String, override val variant: String) : UpsellBanner()
