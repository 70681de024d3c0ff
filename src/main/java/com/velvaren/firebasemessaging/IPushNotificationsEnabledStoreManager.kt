package com.velvaren.firebasemessaging

/**
 * The user's push notification switch; on until the user turns it off.
 */
interface IPushNotificationsEnabledStoreManager {
    fun isEnabled(): Boolean

    /**
     * Only stores the switch; it does not change any topic subscription.
     */
    fun setEnabled(enabled: Boolean)
}
