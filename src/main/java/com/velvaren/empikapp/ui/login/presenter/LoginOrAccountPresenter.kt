/*
 * Watches the login status stream and sends the view to the account screen on every emission. The
 * emitted value is ignored, and the menu id the caller supplied is passed along.
 */
package com.velvaren.empikapp.ui.login.presenter

import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.util.LoginEventNotifier
import io.reactivex.rxjava3.disposables.CompositeDisposable

class LoginOrAccountPresenter(
    compositeDisposable: CompositeDisposable,
    rxAndroidTransformer: IRxAndroidTransformer,
    private val loginEventNotifier: LoginEventNotifier
) : Presenter<LoginOrAccountPresenterView>(rxAndroidTransformer, compositeDisposable) {

    fun observeLoginStatus(menuId: Int?) {
        observe(loginEventNotifier.loginStatus()) {
            view?.navigateToAccount(menuId)
        }
    }
}
