/*
 * Contract that a login or registration screen implements, so that a presenter can read the typed
 * credentials and drive the screen. Through it the presenter switches between the login form, the
 * account state and the registration form, shows errors, progress and snackbars, and navigates
 * away. The no-internet display calls are inherited.
 */
package com.velvaren.empikapp.ui.login.presenter

import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.mvp.INoInternetPresenterView

interface BaseLoginRegisterPresenterView : INoInternetPresenterView {

    val login: String?

    val password: String?

    fun close()

    fun openMenuTab(tab: MenuTab?)

    fun clearErrors()

    fun showError(message: String?)

    fun openPasswordReset()

    fun openLoginHelp()

    fun openRegistration()

    fun showForgotPassword()

    fun showLoginHint()

    fun showLoginForm()

    fun showAccountState()

    fun showRegistrationForm(
        submitFeedbackPhone: String,
        submitFeedbackEmail: String,
        submitFeedbackEmailSubject: String,
        deviceId: String,
        isPlayServicesAvailable: Boolean
    )

    fun resetForm()

    fun showProgress()

    fun hideProgress()

    fun showErrorSnackbar()

    fun showMessageSnackbar()
}
