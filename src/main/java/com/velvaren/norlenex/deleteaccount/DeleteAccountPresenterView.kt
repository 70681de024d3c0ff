/*
 * Screen operations called by the delete-account presenter, on top of the no-internet view
 * contract.
 */
package com.velvaren.norlenex.deleteaccount

import com.velvaren.empikapp.mvp.INoInternetPresenterView

interface DeleteAccountPresenterView : INoInternetPresenterView {
    fun showDeleteAccountSubmitted()

    fun showError()

    /**
     * DeleteAccountActivity fulfils this with the Activity's own method.
     */
    fun onBackPressed()

    fun showDeleteAccountConfirmation()

    fun closeScreen()

    fun showLoading()

    fun hideLoading()

    fun showSnackbar()

    fun hideSnackbar()
}
