/*
 * Logs the user out locally and relays events from the shared login notifier to its view. The
 * logout outcome goes through execute and is never handed to the view.
 */
package com.velvaren.empikapp.ui.login.presenter

import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.settings.usecase.LogoutUseCase
import com.velvaren.empikapp.util.LoginEventNotifier
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase

class LocalLogoutPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    private val logoutUseCase: LogoutUseCase,
    private val manageKidsModeUseCase: ManageKidsModeUseCase,
    private val loginEventNotifier: LoginEventNotifier
) : Presenter<LocalLogoutPresenterView>(rxAndroidTransformer) {

    /**
     * Disables kids mode and runs the logout use case; the outcome is not forwarded to the view.
     */
    fun logout() {
        // Kids mode is switched off before the logout use case is passed to execute.
        manageKidsModeUseCase.disableKidsMode()
        execute(logoutUseCase.logout())
    }

    fun observeLoginEvents() {
        // Events that arrive while no view is attached are dropped, because of the safe call.
        observe(loginEventNotifier.events()) { event ->
            view?.onLoginEvent(event)
        }
    }
}
