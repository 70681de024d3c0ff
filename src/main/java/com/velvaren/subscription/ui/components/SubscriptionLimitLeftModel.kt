/*
 * Holds the display-ready values of one subscription limit row, with the badge color kept as a
 * color resource id that views resolve when they bind.
 */
package com.velvaren.subscription.ui.components

import androidx.annotation.ColorRes
import com.velvaren.subscription.R

class SubscriptionLimitLeftModel(
    val subscriptionName: String,
    val expirationDate: String,
    val count: Int,
    val badgeColor: BadgeColor,
) {
    enum class BadgeColor(@ColorRes val color: Int) {
        BRAND(R.color.b),
        PREMIUM(R.color.a)
    }
}
