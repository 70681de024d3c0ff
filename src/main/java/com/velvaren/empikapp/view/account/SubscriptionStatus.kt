/*
 * Holds, for each subscription state, the text color, icon, label color and card background
 * resources a subscription view draws with.
 */
package com.velvaren.empikapp.view.account

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.velvaren.norlenex.R

enum class SubscriptionStatus(
    @ColorRes val textColorRes: Int,
    @DrawableRes val iconRes: Int,
    @ColorRes val labelColorRes: Int,
    @DrawableRes val cardBackgroundRes: Int,
) {
    /**
     * Text and label share one color here, while ERROR gives them different colors.
     */
    ACTIVE(
        R.color.velvaren_subscription_status_view_color,
        R.drawable.ic_unchecked_small,
        R.color.velvaren_subscription_status_view_color,
        R.drawable.bg_subscription_active
    ),

    ERROR(
        R.color.velvaren_black,
        R.drawable.ic_error_small,
        R.color.velvaren_cherry,
        R.drawable.bg_subscription_inactive
    )
}
