/*
 * Lists credit lock states, with a lenient parser that maps any unrecognized input to one fallback
 * value.
 */
package com.velvaren.empikapp.net.dto.subscriptions

enum class CreditLockStatus {
    OK,
    EXCLUDED_FROM_PRODUCT_CONSUMPTION,
    LOCKED_OTHER,
    LOCKED_DOWNLOADED,
    LOCKED_CONSUMPTION_EXCEEDED,
    LOCKED_TRANSFERRED_TO_READER;

    companion object {
        // Null or unknown names fall back to LOCKED_OTHER
        fun from(s: String?): CreditLockStatus {
            return try {
                // valueOf needs an exact, case-sensitive name match and throws otherwise.
                s?.let { valueOf(it) } ?: LOCKED_OTHER
            } catch (e: Exception) {
                LOCKED_OTHER
            }
        }
    }
}
