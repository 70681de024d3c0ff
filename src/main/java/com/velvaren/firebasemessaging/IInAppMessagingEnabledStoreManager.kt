package com.velvaren.firebasemessaging

/**
 * Whether in-app messages (the standard, non-kids notification stream) may be shown.
 */
interface IInAppMessagingEnabledStoreManager {
    fun isEnabled(): Boolean

    /**
     * Set together with the standard push topic subscription.
     */
    fun setEnabled(enabled: Boolean)
}
