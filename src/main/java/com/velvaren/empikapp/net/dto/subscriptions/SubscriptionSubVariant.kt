package com.velvaren.empikapp.net.dto.subscriptions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The sub-variant of a subscription: Premium, or a named one (a B2B partner). [name] is the raw
 * value the server and the database use.
 */
sealed class SubscriptionSubVariant(val name: String) : Parcelable {

    @Parcelize
    object Premium : SubscriptionSubVariant(PREMIUM)

    @Parcelize
    data class Named(val value: String) : SubscriptionSubVariant(value)

    companion object {
        private const val PREMIUM = "PREMIUM"

        /**
         * [variant] is not used. Null or empty gives null, "premium" in any case gives Premium,
         * and any other value keeps its raw text.
         */
        fun from(variant: SubscriptionVariant, raw: String?): SubscriptionSubVariant? = when {
            raw.isNullOrEmpty() -> null
            raw.equals(PREMIUM, ignoreCase = true) -> Premium
            else -> Named(raw)
        }
    }
}
