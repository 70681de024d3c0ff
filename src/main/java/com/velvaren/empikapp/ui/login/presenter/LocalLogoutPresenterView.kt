/*
 * View side of local logout; it receives each login event that its presenter relays.
 */
package com.velvaren.empikapp.ui.login.presenter

import com.velvaren.empikapp.mvp.IPresenterView
import com.velvaren.empikapp.util.LoginEvent

interface LocalLogoutPresenterView : IPresenterView {
    fun onLoginEvent(event: LoginEvent)
}
