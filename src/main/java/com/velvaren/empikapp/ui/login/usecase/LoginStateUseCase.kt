/*
 * Answers whether a user is logged in by reading the shared LoginState.
 */
package com.velvaren.empikapp.ui.login.usecase

import com.velvaren.empikapp.ui.login.LoginState

class LoginStateUseCase {
    fun isLoggedIn(): Boolean = LoginState.isLoggedIn()
}
