/*
 * Shows local ebook parse failures on the loader view as a message and passes every other error to
 * the inherited subscription download handling.
 */
package com.melsavia.empikebookreader.loader

import com.velvaren.empikapp.ui.account.subscriptions.errorHandlers.additionalaction.DefaultSubscriptionDownloadInternetErrorHandler
import com.velvaren.empikapp.ui.account.subscriptions.errorHandlers.additionalaction.DefaultSubscriptionErrorHandler

class EbookLoaderErrorHandler(
    private val view: EbookLoaderView?,
    handler: DefaultSubscriptionErrorHandler,
    onErrorAction: () -> Unit,
) : DefaultSubscriptionDownloadInternetErrorHandler(
    handler,
    onErrorAction,
) {
    override fun onLocalError(throwable: Throwable) {
        // With a null view, a parse error shows no message and does not reach super either.
        when (throwable) {
            is EbookParseException -> view?.showMessage(throwable.message)
            else -> super.onLocalError(throwable)
        }
    }
}
