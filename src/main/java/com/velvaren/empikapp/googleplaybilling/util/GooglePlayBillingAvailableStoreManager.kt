/*
 * Persists one Boolean flag saying whether Google Play Billing is available, stored through a
 * SharedPreferencesHelper under a fixed preference name.
 */
package com.velvaren.empikapp.googleplaybilling.util

import android.content.Context
import com.velvaren.empikapp.util.SharedPreferencesHelper

class GooglePlayBillingAvailableStoreManager internal constructor(
    context: Context
) : IGooglePlayBillingAvailableStoreManager{

    private val preferencesHelper =
        SharedPreferencesHelper(
            context,
            GOOGLE_PLAY_BILLING_AVAILABLE_PREF_NAME,
            Boolean::class.java
        )

    override fun setAvailable(available: Boolean) {
        preferencesHelper.write(available)
    }
    /**
     * A null or non-Boolean read falls back to true, so billing counts as available until false is
     * written.
     */
    override fun isAvailable() = preferencesHelper.read() as? Boolean ?: true


    companion object {
        private const val GOOGLE_PLAY_BILLING_AVAILABLE_PREF_NAME = "GOOGLE_PLAY_BILLING_AVAILABLE_PREFS"
    }
}
