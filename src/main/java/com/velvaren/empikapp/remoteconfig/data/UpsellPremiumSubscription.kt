/*
 * Holds the same five strings as the free variant and converts them into UpsellSubscription in the
 * same way.
 */
package com.velvaren.empikapp.remoteconfig.data

data class UpsellPremiumSubscription(
    val title: String,
    val bullet1: String,
    val bullet2: String,
    val bullet3: String,
    val url: String,
) {
    /**
     * Maps each field one to one by name, so adding a field to UpsellSubscription means updating
     * both converters.
     */
    fun toUpsellSubscription(): UpsellSubscription =
        UpsellSubscription(
            title = title,
            bullet1 = bullet1,
            bullet2 = bullet2,
            bullet3 = bullet3,
            url = url,
        )
}
