/*
 * The contract the personal data screen fulfils for its presenter: reading the typed name and
 * showing data, messages and progress.
 */
package com.velvaren.empikapp.ui.account.yourdata

import com.velvaren.empikapp.mvp.INoInternetPresenterView

interface YourDataPresenterView : INoInternetPresenterView {
    val name: String

    fun showAccountData(name: String, email: String)

    fun showMessage(message: String?)

    fun showProgress()

    fun hideProgress()
}
