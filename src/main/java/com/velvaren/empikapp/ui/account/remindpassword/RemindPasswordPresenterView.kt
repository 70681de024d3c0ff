/*
 * What the reset-password presenter reads and drives: the typed e-mail, an e-mail error, messages
 * and progress.
 */
package com.velvaren.empikapp.ui.account.remindpassword

import com.velvaren.empikapp.mvp.INoInternetPresenterView

interface RemindPasswordPresenterView : INoInternetPresenterView {
    val email: String

    fun showEmailError()

    fun showMessage(message: String?)

    fun showProgress()

    fun hideProgress()
}
