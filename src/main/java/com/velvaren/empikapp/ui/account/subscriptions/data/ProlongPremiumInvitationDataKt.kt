/*
 * Builds the caption that appends a days-left suffix to the prolong premium text.
 */
@file:JvmName("ProlongPremiumInvitationDataKt")

package com.velvaren.empikapp.ui.account.subscriptions.data

import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.R

fun buildDaysLeftText(resourceProvider: ResourceProvider, prolongPremiumText: String, daysLeft: Int): String {
    // Any non-zero count, negative included, uses the plural resource with daysLeft as both
    // quantity and format argument; zero uses its own string.
    val daysLeftText = when {
        daysLeft != 0 -> resourceProvider.getQuantityString(
            R.plurals.premiumSubscriptionDaysLeftSuffix,
            daysLeft,
            daysLeft
        )
        else -> resourceProvider.getString(R.string.premiumSubscriptionDaysLeftZeroSuffix)
    }

    return "$prolongPremiumText $daysLeftText"
}
