/*
 * A subscription's variant; from turns null or any string that is not an exact, case-sensitive
 * constant name into UNKNOWN.
 */
package com.velvaren.empikapp.net.dto.subscriptions

enum class SubscriptionVariant {
    STANDARD,
    BUNDLABLE,
    FREE,
    LIBRARY,
    B2B,
    UNKNOWN;    // Fallback for unrecognized values

    companion object {
        fun from(value: String?): SubscriptionVariant =
            try { valueOf(value ?: "") } catch (e: Exception) { UNKNOWN }
    }
}
