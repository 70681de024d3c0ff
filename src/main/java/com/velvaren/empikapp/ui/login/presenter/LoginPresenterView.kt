/*
 * Adds what only the login screen needs: email-login requests, success and cancel callbacks, the
 * registration banner and the version text.
 */
package com.velvaren.empikapp.ui.login.presenter

interface LoginPresenterView : BaseLoginRegisterPresenterView {

    fun onLoginWithEmail(email: String, password: String)

    fun onLoginSuccess()

    fun showRegistrationBanner(registrationText: String)

    override fun showProgress()

    fun showVersion(versionName: String)

    fun showLoginCancelled()
}
