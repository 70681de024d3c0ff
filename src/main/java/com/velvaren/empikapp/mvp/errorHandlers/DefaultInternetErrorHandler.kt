package com.velvaren.empikapp.mvp.errorHandlers

import com.velvaren.empikapp.extension.logThrowable
import com.velvaren.empikapp.mvp.INoInternetPresenterView

/**
 * Shows connection failures on the view; server and local errors are left to the screen.
 */
open class DefaultInternetErrorHandler(private val view: INoInternetPresenterView?) : InternetErrorHandler {
    override fun onNoInternet() {
        view?.showNoInternet()
    }

    override fun onNoServerConnection() {
        view?.showNoServerConnection()
    }

    /**
     * Local errors are only logged. Server errors keep the interface's empty default, so this
     * handler shows nothing for them.
     */
    override fun onLocalError(throwable: Throwable) = logThrowable(throwable)
}
