/*
 * Holds the texts and link for one subscription upsell offer.
 */
package com.velvaren.empikapp.remoteconfig.data

data class UpsellSubscription(
    val title: String,
    val bullet1: String,
    val bullet2: String,
    val bullet3: String,
    val url: String
)
