/*
 * Holds one subscription as parsed from JSON by Gson, keeping its source and variant as raw
 * strings. Computed properties turn those strings into enums on every read, so parsing never
 * depends on which enum constants exist.
 */
package com.velvaren.empikapp.net.dto.subscriptions

import com.velvaren.empikapp.util.defaultRawSource
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys subscriptionVariant and source are stored in rawSubscriptionVariant and rawSource.
 * When rawSource is null, the source getter substitutes defaultRawSource() before mapping it to an
 * enum.
 */
data class SubscriptionDto(
    val subscriptionId: Int,
    val displayedName: String,
    val subscriptionType: String?,
    val creditsCount: Int?,
    val nextCredits: String?,
    val nextCreditsCount: Int?,
    val nextPaymentAmount: String,
    val productsOfflineValidity: String,
    val validDate: String,
    val nextPaymentDate: String?,
    val status: String,
    val statusCode: SubscriptionStatusCodeDto,
    val problemTip: String,
    val testPeriod: Boolean,
    val cancellable: Boolean,
    val bundledSubscription: Boolean,
    val definitionId: Int,
    val canBeDeactivatedByUser: Boolean?,
    @SerializedName("subscriptionVariant") val rawSubscriptionVariant: String,
    val subscriptionSubVariant: String? = null,
    val usableCreditsCount: Int?,
    val consumedCreditsCount: Int?,
    @SerializedName("source") val rawSource: String? = null,
) {

    // Map raw source to enum to allow inconvenient values to be Unknown
    val source: SubscriptionSource
        get() = SubscriptionSource.from(
            rawSource ?: defaultRawSource()
        )

    // Map raw variant to enum
    val subscriptionVariant: SubscriptionVariant
        get() = SubscriptionVariant.from(rawSubscriptionVariant)
}
