/*
 * Contact screen contract: progress toggles and the two contact values, either of which may be
 * null.
 */
package com.velvaren.empikapp.ui.account.contact

import com.velvaren.empikapp.mvp.INoInternetPresenterViewWithPlaceholders

interface ContactPresenterView : INoInternetPresenterViewWithPlaceholders {
    fun showContact(email: String?, phone: String?)

    fun showProgress()

    fun hideProgress()
}
