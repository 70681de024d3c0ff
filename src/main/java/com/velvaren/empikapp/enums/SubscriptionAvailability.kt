package com.velvaren.empikapp.enums

/**
 * Whether a product can be taken with the user's subscription; names match the server values.
 */
enum class SubscriptionAvailability {
    /**
     * Renaming a constant breaks matching with the server value of the same name.
     */
    AVAILABLE,
    AVAILABLE_NO_CREDITS,
    NOT_AVAILABLE,
    NOT_AVAILABLE_OTHER_SUBSCRIPTION,
    USER_HAS_NO_ACTIVE_SUBSCRIPTION,
    UNKNOWN,
}
