/*
 * Keeps an access token and a refresh token in two separate EncryptedSharedPreferencesHelper
 * instances, each under its own preferences name, and passes reads, writes and observers through
 * to them. getToken, getData, observeData and stopObservingData all use the token helper, while
 * clear empties both helpers.
 */
package com.velvaren.empikapp.ui.login.data

import android.content.Context

import com.velvaren.empikapp.data.EncryptedSharedPreferencesHelper

class SPTokenStoreManager(context: Context) : ITokenStoreManager {
    private val prefsHelper =
        EncryptedSharedPreferencesHelper(
            context,
            "TOKEN_PREFERENCES",
            String::class.java
        )

    private val refreshTokenHelper =
        EncryptedSharedPreferencesHelper(context, "REFRESH_TOKEN_PREFERENCES", String::class.java)

    override fun clear() {
        prefsHelper.clear()
        refreshTokenHelper.clear()
    }

    override fun getToken(callback: (String?) -> Unit) = callback(prefsHelper.get())

    override fun saveRefreshToken(refreshToken: String) = refreshTokenHelper.save(refreshToken)

    override fun getRefreshToken(): String? = refreshTokenHelper.get()

    override fun saveToken(token: String?) {
        // A null token is ignored, so saveToken(null) leaves the stored token unchanged; clear is
        // the way to remove it.
        token?.let {
            prefsHelper.save(it)
        }
    }

    override fun observeData(callback: (String?) -> Unit) {
        prefsHelper.observe(callback)
    }

    override fun stopObservingData(callback: (String?) -> Unit) = prefsHelper.stopObserving(callback)

    override fun getData(): String? {
        return prefsHelper.get()
    }

    override fun setData(data: String?) {
        // As with saveToken, null data is skipped rather than stored.
        data?.let {
            prefsHelper.set(it)
        }
    }
}
