/*
 * Contract for the per-product skip silence flag, which DBSkipSilenceStoreManager implements for
 * the session user.
 */
package com.velvaren.empikapp.ui.account.settings.data

interface ISkipSilenceStoreManager {
    fun isSkipSilenceEnabled(productId: String): Boolean
    fun setSkipSilenceEnabled(productId: String, enabled: Boolean)
}
