/*
 * Stores the given e-mail as the username, writing only when it differs from the one already
 * stored.
 */
package com.velvaren.empikapp.ui.account.settings.usecase

import com.velvaren.empikapp.ui.account.settings.data.IUsernameStoreManager

/**
 * Remembers who signed in last.
 */
class UserDataCheckUseCase internal constructor(private val usernameStoreManager: IUsernameStoreManager) {
    fun checkUserData(email: String) {
        if (usernameStoreManager.getUsername() != email) {
            usernameStoreManager.saveUsername(email)
        }
    }
}
