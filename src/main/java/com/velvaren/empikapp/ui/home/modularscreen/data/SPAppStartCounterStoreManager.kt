package com.velvaren.empikapp.ui.home.modularscreen.data

import android.content.Context

/**
 * Keeps the start count in its own preferences file; the counter freezes at [MAX_COUNT].
 */
class SPAppStartCounterStoreManager(context: Context) : IAppStartCounterStoreManager {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun value(): Int = preferences.getInt(KEY_APP_START_COUNT, 0)

    override fun incrementAppStartCounter() {
        // Once frozen, the stored count stays as it is for good.
        if (!isCounterFrozen()) {
            preferences.edit().putInt(KEY_APP_START_COUNT, value() + 1).apply()
        }
    }

    /**
     * A count of 0 (never incremented) and a count of 1 (first start counted) both count as the
     * first start.
     */
    override fun isFirstAppStart(): Boolean = value() <= 1

    override fun isCounterFrozen(): Boolean = value() >= MAX_COUNT

    companion object {
        private const val PREFERENCES_NAME = "APP_START_COUNTER_PREFERENCES"
        private const val KEY_APP_START_COUNT = "APP_START_COUNT"
        /**
         * Increments stop once the count reaches this, so value() + 1 never overflows.
         */
        private const val MAX_COUNT = Int.MAX_VALUE - 1
    }
}
