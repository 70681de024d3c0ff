package com.velvaren.empikapp.ui.common.webview

import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.common.usecase.WebAuthenticationTokenUseCase
import com.velvaren.empikapp.ui.login.LoginState
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Opens a page in the in-app browser; a signed-in user is signed in on the page too, and a page
 * whose token cannot be had opens anyway.
 */
class WebViewPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val webAuthenticationTokenUseCase: WebAuthenticationTokenUseCase,
    private val cookieManager: ICookieManager,
) : Presenter<WebViewPresenterView>(rxAndroidTransformer, compositeDisposable) {

    fun openPage(url: String) {
        if (!LoginState.isLoggedIn) {
            view?.loadUrl(url)
            return
        }
        subscribe(
            webAuthenticationTokenUseCase.getToken().doOnSuccess { cookieManager.setAuthenticationToken(url, it) },
            { view?.loadUrl(url) },
            { view?.loadUrl(url) },
        )
    }
}
