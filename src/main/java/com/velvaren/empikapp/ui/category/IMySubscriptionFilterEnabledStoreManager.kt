/*
 * Contract for reading and saving the my-subscription filter's enabled flag.
 */
package com.velvaren.empikapp.ui.category

interface IMySubscriptionFilterEnabledStoreManager {
    fun value(): Boolean
    fun setEnabled(enabled: Boolean)
}
