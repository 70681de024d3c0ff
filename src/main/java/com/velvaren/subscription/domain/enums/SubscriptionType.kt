/*
 * Names the subscription types and parses raw strings into them.
 */
package com.velvaren.subscription.domain.enums

enum class SubscriptionType {

    X_FOR_Y,
    LIMITED,
    AYCE,
    UNKNOWN;

    companion object {

        /**
         * valueOf is case-sensitive and throws when nothing matches, so null, "limited" or any
         * other unknown text yields UNKNOWN.
         */
        fun fromString(value: String?): SubscriptionType {
            return try {
                if (value == null) {
                    UNKNOWN
                } else {
                    valueOf(value)
                }
            } catch (e: Exception) {
                UNKNOWN
            }
        }
    }
}
