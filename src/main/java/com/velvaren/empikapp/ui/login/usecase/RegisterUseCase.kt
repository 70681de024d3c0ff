/*
 * Registers a new account and then always loads initial data as one Completable. It marks the
 * session as logged in only if both steps succeed, and as logged out if either step fails.
 */
package com.velvaren.empikapp.ui.login.usecase

import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.login.repository.RegisterRepository
import com.velvaren.empikapp.ui.main.usecase.InitialDataUseCase
import com.velvaren.empikapp.util.LoginEventNotifier
import io.reactivex.rxjava3.core.Completable

class RegisterUseCase(
    private val registerRepository: RegisterRepository,
    private val loginEventNotifier: LoginEventNotifier,
    private val initialDataUseCase: InitialDataUseCase
) {

    private var lastEmail: String? = null

    fun register(
        email: String,
        password: String,
        isNewsletterChecked: Boolean,
        isRegulationsAccepted: Boolean,
        isPrivacyAccepted: Boolean
    ): Completable {
        // This is stored as soon as register is called, before anyone subscribes, so it holds the
        // email even if registration later fails or never runs.
        lastEmail = email
        return registerRepository
            .register(email, password, isNewsletterChecked, isRegulationsAccepted, isPrivacyAccepted)
            .andThen(Completable.fromObservable(initialDataUseCase.fetchInitialData()))
            .doOnComplete {
                LoginState.setLoggedIn(true, loginEventNotifier)
            }
            .doOnError {
                LoginState.setLoggedIn(false, loginEventNotifier)
            }
    }
}
