/*
 * Callback that the login-or-account presenter uses to open the account.
 */
package com.velvaren.empikapp.ui.login.presenter

import com.velvaren.empikapp.mvp.IPresenterView

interface LoginOrAccountPresenterView : IPresenterView {

    fun navigateToAccount(menuId: Int?)
}
