/*
 * Parcelable record that ties a subscription definition's id and name to a chosen variant and,
 * when present, a sub-variant, so it can travel between Android components.
 */
package com.velvaren.empikapp.model.product

import android.os.Parcelable
import com.velvaren.empikapp.net.dto.subscriptions.SubscriptionSubVariant
import com.velvaren.empikapp.net.dto.subscriptions.SubscriptionVariant
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionAvailabilityModel(
    val definitionId: Int,
    val subscriptionName: String,
    val subscriptionVariant: SubscriptionVariant,
    val subscriptionSubVariant: SubscriptionSubVariant?,
) : Parcelable
