package com.velvaren.empikapp.ui.login.data

import com.velvaren.empikapp.mvp.IStoreManager

/**
 * Token storage keyed on a single String value, shared by login and account screens.
 */
interface ITokenStoreManager : IStoreManager<String> {
    fun saveToken(token: String?)

    fun observeData(callback: (String?) -> Unit)

    /** Ends the calls that observeData set up for this callback. */
    fun stopObservingData(callback: (String?) -> Unit) {}

    fun getToken(callback: (String?) -> Unit)

    fun saveRefreshToken(refreshToken: String)

    fun getRefreshToken(): String?
}
