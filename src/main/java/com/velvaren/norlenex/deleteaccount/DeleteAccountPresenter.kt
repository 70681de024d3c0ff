/*
 * Drives the deletion screen through its view. Every call uses the view null-safely, so nothing
 * happens while no view is attached. deleteAccount shows loading and calls the connector, then
 * asks the view for the submitted dialog on success. A server error hides the loading and shows an
 * error. Other failures are left to the DefaultInternetErrorHandler built with the view.
 */
package com.velvaren.norlenex.deleteaccount

import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.DefaultInternetErrorHandler
import com.velvaren.empikapp.mvp.errorHandlers.ServerErrorData
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable

class DeleteAccountPresenter(
    compositeDisposable: CompositeDisposable,
    rxAndroidTransformer: IRxAndroidTransformer,
    private val connector: IDeleteAccountConnector,
    private val analytics: AnalyticsHelper,
) : Presenter<DeleteAccountPresenterView>(rxAndroidTransformer, compositeDisposable) {
    fun onDeleteAccountSubmitted() {
        view?.closeScreen()
    }

    fun deleteAccount() {
        view?.showLoading()

        // Success and error are routed by subscribeMaybe into the two handlers below.
        connector
            .deleteAccount()
            .subscribeMaybe(
                onSuccess = {
                    view?.showDeleteAccountSubmitted()
                },
                onInternetError = object : DefaultInternetErrorHandler(view) {
                    // Only server errors are overridden here; the handler keeps its default
                    // behaviour for everything else.
                    override fun onServerError(serverErrorData: ServerErrorData) {
                        view?.hideLoading()
                        view?.showError()
                    }
                },
            )
    }

    fun onBackClicked() {
        view?.onBackPressed()
    }

    fun onProceedClicked() {
        view?.showDeleteAccountConfirmation()
    }
}
