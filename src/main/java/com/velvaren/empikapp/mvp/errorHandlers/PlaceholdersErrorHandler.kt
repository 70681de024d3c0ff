/*
 * Shows each kind of failure as a placeholder on an optional view; when the view is null, nothing
 * is shown. Subclasses supply doBeforeErrorHandle, which runs before the inherited handling of
 * every failure. A lost server connection and a local error first have feedback data prepared from
 * the throwable, and their placeholder is shown from the provider's callback.
 */
package com.velvaren.empikapp.mvp.errorHandlers

import com.velvaren.empikapp.feedback.IFeedbackDataProvider
import com.velvaren.empikapp.mvp.IServerOrLocalErrorPlaceholderPresenterView
import java.net.HttpURLConnection

/**
 * Shows each failure as a placeholder; [doBeforeErrorHandle] runs first. A 503 is a technical
 * break.
 */
abstract class PlaceholdersErrorHandler(
    private val feedbackDataProvider: IFeedbackDataProvider,
    private val view: IServerOrLocalErrorPlaceholderPresenterView?,
) : ErrorHandler() {
    abstract fun doBeforeErrorHandle()

    override fun invoke(throwable: Throwable) {
        doBeforeErrorHandle()
        super.invoke(throwable)
    }

    override fun onNoInternet() {
        view?.showNoInternetErrorPlaceholder()
    }

    override fun onNoServerConnection(connectionErrorData: ConnectionErrorData) =
        feedbackDataProvider.prepareFeedbackData(connectionErrorData.throwable) {
            view?.showNoServerConnectionErrorPlaceholder(it)
        }

    override fun onServerError(serverErrorData: ServerErrorData) {
        // 503 picks the technical-break placeholder, while any other status gets the generic one
        // with its code: 503 shows the break, 500 shows the server placeholder with 500.
        if (serverErrorData.code == HttpURLConnection.HTTP_UNAVAILABLE) view?.showTechnicalBreakPlaceholder()
        else view?.showServerErrorPlaceholder(serverErrorData.code)
    }

    override fun onLocalError(throwable: Throwable) =
        feedbackDataProvider.prepareFeedbackData(throwable, isLocalError = true) {
            view?.showLocalErrorPlaceholder(it, true)
        }
}
