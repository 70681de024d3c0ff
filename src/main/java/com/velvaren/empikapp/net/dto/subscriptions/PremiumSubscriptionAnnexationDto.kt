/*
 * Describes whether a premium subscription can be extended, the days remaining, and web links.
 */
package com.velvaren.empikapp.net.dto.subscriptions

import com.google.gson.annotations.SerializedName

data class PremiumSubscriptionAnnexationDto(
    val canExtend: Boolean,
    @SerializedName("leftDays")
    val subscriptionDaysLeft: Int?,

    val couponOrderWithoutCard: Boolean?,

    val webViewUrl: String?,
    val webViewFullUrl: String?,

    val wwwUrl: String?,
    val wwwFullUrl: String?,
)
