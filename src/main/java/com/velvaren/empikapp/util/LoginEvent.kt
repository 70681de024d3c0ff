package com.velvaren.empikapp.util

sealed class LoginEvent {
    /**
     * The event that LoginEventNotifier's login streams pass on.
     */
    object LoginStateChanged : LoginEvent()

    /**
     * A call needed a signed-in user; the visible screen opens the login.
     */
    object LoginRequired : LoginEvent()

    data class LoginWithEmail(val email: String, val password: String) : LoginEvent()
}
