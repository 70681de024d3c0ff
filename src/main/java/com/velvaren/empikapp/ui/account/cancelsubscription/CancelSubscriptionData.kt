/*
 * Travels between screens as a Parcelable intent extra; the stay-with-us presenter reads
 * subscriptionName for its title and equivalentSubId for its analytics calls.
 */
package com.velvaren.empikapp.ui.account.cancelsubscription

import android.os.Parcelable
import com.velvaren.subscription.domain.enums.SubscriptionType
import kotlinx.parcelize.Parcelize

/**
 * The subscription the user is cancelling, handed along the stay-with-us and confirmation screens.
 */
@Parcelize
data class CancelSubscriptionData(
    val subId: Int,
    val equivalentSubId: Int,
    val subName: String,
    val validityDate: Long,
    val isMonthly: Boolean,
    val isReactivationAvailable: Boolean,
    val isCountryTrial: Boolean,
    val isTier: Boolean = false,
    val subscriptionType: SubscriptionType? = null,
) : Parcelable {
    /**
     * Getter-only aliases that are not parcelled themselves and always mirror subId and subName.
     */
    val subscriptionId: Int get() = subId
    val subscriptionName: String get() = subName
}
