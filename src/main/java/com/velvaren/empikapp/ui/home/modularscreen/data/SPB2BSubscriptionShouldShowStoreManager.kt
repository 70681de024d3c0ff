package com.velvaren.empikapp.ui.home.modularscreen.data

import android.content.Context

/**
 * Stores one Boolean per sub-variant, keyed by the sub-variant name itself.
 */
class SPB2BSubscriptionShouldShowStoreManager(context: Context) : IB2BSubscriptionShouldShowStoreManager {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Only sub-variants live in this dedicated file, so their names cannot clash with other flags.
     */
    override fun shouldShow(subVariant: String) = !preferences.getBoolean(subVariant, false)

    override fun setShown(subVariant: String) = preferences.edit().putBoolean(subVariant, true).apply()

    companion object {
        private const val PREFERENCES_NAME = "B2B_SUBSCRIPTION_DIALOG_SHOWN_PREFERENCES"
    }
}
