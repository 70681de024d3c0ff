/*
 * A subscription in which a product is available. Gson fills only the raw variant strings, through
 * their SerializedName keys.
 */
package com.velvaren.empikapp.net.dto.product

import com.velvaren.empikapp.net.dto.subscriptions.SubscriptionSubVariant
import com.velvaren.empikapp.net.dto.subscriptions.SubscriptionVariant
import com.google.gson.annotations.SerializedName

data class SubscriptionAvailabilityDto(
    val definitionId: Int,
    val subscriptionName: String,
    @SerializedName("subscriptionVariant")
    val rawSubscriptionVariant: String?,
    @SerializedName("subscriptionSubVariant")
    val rawSubscriptionSubVariant: String? = null,
) {
    /**
     * Computed on every read and never stored, so it always follows the raw string.
     */
    val subscriptionVariant: SubscriptionVariant
        get() = SubscriptionVariant.from(rawSubscriptionVariant)

    /**
     * Parsed from the already parsed variant together with the raw sub-variant; may be null.
     */
    val subscriptionSubVariant: SubscriptionSubVariant?
        get() = SubscriptionSubVariant.from(subscriptionVariant, rawSubscriptionSubVariant)
}
