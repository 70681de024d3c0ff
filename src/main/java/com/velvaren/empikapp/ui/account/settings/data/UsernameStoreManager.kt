/*
 * Saves the last username in its own preferences store under one key, and each save overwrites the
 * last.
 */
package com.velvaren.empikapp.ui.account.settings.data

import android.content.Context
import com.velvaren.empikapp.data.MultiValueSharedPreferences
import com.velvaren.empikapp.util.defaultString

class UsernameStoreManager(context: Context) :
    MultiValueSharedPreferences(context, "USERNAME_STORE_MANAGER"), IUsernameStoreManager {

    override fun saveUsername(username: String) {
        putString(LAST_USERNAME, username)
    }

    /**
     * Returns defaultString() when no username has been saved yet.
     */
    override fun getUsername(): String = getString(LAST_USERNAME, defaultString())

    companion object {
        const val LAST_USERNAME = "LAST_USERNAME"
    }
}
