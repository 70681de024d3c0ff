/*
 * Lists the possible subscription origins, with a catch-all constant.
 */
package com.velvaren.empikapp.net.dto.subscriptions

enum class SubscriptionSource {
    ECOM,
    GOOGLE,
    UNKNOWN;    // Fallback for unrecognized values

    companion object {
        fun from(value: String): SubscriptionSource {
            // valueOf matches exact case, so "google" throws and maps to UNKNOWN.
            return try { valueOf(value) } catch (e: Exception) { UNKNOWN }
        }
    }
}
