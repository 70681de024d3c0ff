/*
 * Contract the presenter drives: name errors, an error snackbar and finishing with a result, plus
 * the inherited progress and no-internet callbacks.
 */
package com.velvaren.empikapp.ui.account.newuserslist

import com.velvaren.empikapp.mvp.INoInternetPresenterView
import com.velvaren.empikapp.mvp.IProgressBarPresenterView

interface NewUsersListPresenterView : IProgressBarPresenterView, INoInternetPresenterView {
    fun showNameEmptyError()
    fun showNameConflictError(message: String?)
    fun showErrorSnackbar(message: String?)

    fun finishWithResult(message: String?)
}
