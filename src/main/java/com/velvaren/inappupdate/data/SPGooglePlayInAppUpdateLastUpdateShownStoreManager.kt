/*
 * Keeps the offer counter in shared preferences under one fixed key. Every access reads or writes
 * storage directly, with no copy held in memory.
 */
package com.velvaren.inappupdate.data

import android.content.Context
import com.velvaren.empikapp.util.SharedPreferencesHelper

class SPGooglePlayInAppUpdateLastUpdateShownStoreManager(
    context: Context
) : IGooglePlayInAppUpdateLastUpdateShownStoreManager {

    private val sp: SharedPreferencesHelper<Int> =
        SharedPreferencesHelper(context, LAST_UPDATE_SHOWN_DATA_SP_KEY, Int::class.java)

    /**
     * An absent value reads as 0, so a cleared counter starts again from zero.
     */
    var lastShown: Int
        get() = sp.read() ?: 0
        set(value) {
            sp.save(value)
        }

    override fun clear() {
        sp.clear()
    }

    override fun increaseLastShown() {
        lastShown += 1
    }

    override fun isShownAtLeast(times: Int): Boolean = lastShown >= times

    companion object {
        private const val LAST_UPDATE_SHOWN_DATA_SP_KEY = "google_in_app_update_last_update_sp_key"
    }
}
