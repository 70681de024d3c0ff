/*
 * Holds a title, three bullet strings and a url, and converts them into the shared
 * UpsellSubscription shape.
 */
package com.velvaren.empikapp.remoteconfig.data

data class UpsellPremiumFreeSubscription(
    val title: String,
    val bullet1: String,
    val bullet2: String,
    val bullet3: String,
    val url: String,
) {
    /**
     * Passes each field by name into a new UpsellSubscription, so this type and the premium one
     * can be handled as one type.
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
