/*
 * Persists a single restart-required flag in shared preferences through a typed helper bound to
 * one key. Reads, writes and clears all go to that same key.
 */
package com.velvaren.inappupdate.data

import android.content.Context
import com.velvaren.empikapp.util.SharedPreferencesHelper

class SPGooglePlayInAppUpdateRestartStoreManager(
    context: Context
) : IGooglePlayInAppUpdateRestartStoreManager {

    private val sp: SharedPreferencesHelper<Boolean> =
        SharedPreferencesHelper(context, RESTART_REQUIRED_SP_KEY, Boolean::class.java)

    override fun getData(): Boolean? = sp.read()

    override fun setData(data: Boolean?) = sp.save(data)

    override fun clear() {
        sp.clear()
    }

    companion object {
        private const val RESTART_REQUIRED_SP_KEY = "google_in_app_update_restart_required_sp_key"
    }
}
