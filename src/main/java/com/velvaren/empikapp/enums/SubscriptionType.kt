/*
 * Links each subscription type to the string resource shown when confirming its purchase.
 */
package com.velvaren.empikapp.enums

import androidx.annotation.StringRes
import com.velvaren.norlenex.R

enum class SubscriptionType(@StringRes val confirmPurchaseTextRes: Int) {
    X_FOR_Y(R.string.subscription_confirm_description_x4y),
    AYCE(R.string.subscription_confirm_description_aycy)
}
