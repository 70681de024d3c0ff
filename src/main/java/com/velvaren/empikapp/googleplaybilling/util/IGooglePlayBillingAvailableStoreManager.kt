/*
 * Contract for writing and reading the billing availability flag.
 */
package com.velvaren.empikapp.googleplaybilling.util

interface IGooglePlayBillingAvailableStoreManager {
    fun setAvailable(available: Boolean)
    fun isAvailable(): Boolean
}
