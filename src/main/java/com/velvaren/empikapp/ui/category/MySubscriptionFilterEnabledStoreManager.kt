/*
 * Stores whether the my-subscription filter is enabled as one Boolean in shared preferences under
 * a fixed key, reading and writing through SharedPreferencesHelper.
 */
package com.velvaren.empikapp.ui.category

import android.content.Context
import com.velvaren.empikapp.util.SharedPreferencesHelper

class MySubscriptionFilterEnabledStoreManager(
    private val context: Context
) : IMySubscriptionFilterEnabledStoreManager {

    private val preferencesHelper = SharedPreferencesHelper<Boolean>(
        context,
        MY_SUBSCRIPTION_FILTER_ENABLED_PREFERENCES_KEY,
        Boolean::class.java
    )

    /**
     * A missing stored value counts as enabled, so the filter is on until setEnabled(false) is
     * saved.
     */
    override fun value() = preferencesHelper.read() ?: true

    override fun setEnabled(enabled: Boolean) {
        preferencesHelper.save(enabled)
    }

    companion object {
        private const val MY_SUBSCRIPTION_FILTER_ENABLED_PREFERENCES_KEY =
            "MY_SUBSCRIPTION_FILTER_ENABLED_PREFERENCES_KEY"
    }
}
