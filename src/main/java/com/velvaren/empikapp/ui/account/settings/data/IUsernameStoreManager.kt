/*
 * Contract for saving a username and reading it back. getUsername returns a non-null String.
 */
package com.velvaren.empikapp.ui.account.settings.data

internal interface IUsernameStoreManager {
    fun saveUsername(username: String)
    fun getUsername(): String
}
