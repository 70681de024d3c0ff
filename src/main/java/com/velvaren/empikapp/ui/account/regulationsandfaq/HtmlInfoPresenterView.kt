package com.velvaren.empikapp.ui.account.regulationsandfaq

import com.velvaren.empikapp.ui.common.VelvarenHtmlInfoPresenterView

/**
 * The HTML info view with the progress and snackbar calls that the presenter and activity use.
 */
interface HtmlInfoPresenterView : VelvarenHtmlInfoPresenterView {
    fun showMessage(message: String?)
    fun showProgressBar()
    fun hideProgressBar()
    /**
     * Lost connections and server errors each have their own snackbar.
     */
    fun showNoInternetSnackbar()
    fun showServerErrorSnackbar()
}
