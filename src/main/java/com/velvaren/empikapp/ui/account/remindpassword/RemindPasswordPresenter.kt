/*
 * Validates the e-mail the view holds and asks AccountRepository for a password reset, with a
 * progress indicator shown from the request until its answer or failure. The request goes through
 * the Presenter base class's subscribe, with a success callback and a DefaultInternetErrorHandler
 * whose overrides each hide the progress first.
 */
package com.velvaren.empikapp.ui.account.remindpassword

import com.velvaren.empikapp.extension.isValidEmail
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.DefaultInternetErrorHandler
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.main.repository.AccountRepository

/**
 * Asks the server to send a password reset link to the given e-mail address.
 */
class RemindPasswordPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    private val accountRepository: AccountRepository,
) : Presenter<RemindPasswordPresenterView>(rxAndroidTransformer) {

    fun onSubmitClick() {
        // A missing view gives an empty string, and trimming keeps surrounding spaces from failing
        // validation.
        val email = view?.email.orEmpty().trim()
        if (!email.isValidEmail()) {
            view?.showEmailError()
            return
        }
        view?.showProgress()
        subscribe(accountRepository.resetPassword(email), {
            view?.hideProgress()
            view?.showMessage(it.message)
        }, object : DefaultInternetErrorHandler(view) {
            override fun onNoInternet() {
                view?.hideProgress()
                super.onNoInternet()
            }

            override fun onNoServerConnection() {
                view?.hideProgress()
                super.onNoServerConnection()
            }

            // Shows the server's own message and does not call the base handler.
            override fun onServerError(code: Int, message: String?) {
                view?.hideProgress()
                view?.showMessage(message)
            }
        })
    }
}
