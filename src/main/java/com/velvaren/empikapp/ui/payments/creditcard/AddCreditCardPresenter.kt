/*
 * Runs the card-adding flow in a web form and then polls for the card's status. loadAddCardForm
 * requests the form URL with a return address, and the view reports each page URL to
 * onPageUrlChanged. Once the return address is reached, the presenter either shows an error or
 * starts status checks. It repeats a check while the status is in progress or the network fails,
 * up to a fixed count. Every final outcome hides the snackbars before running a view action.
 */
package com.velvaren.empikapp.ui.payments.creditcard

import com.velvaren.empikapp.analytics.AnalyticsHelper
import com.velvaren.empikapp.enums.CreditCardStatus
import com.velvaren.empikapp.model.payments.AddCreditCardResponseModel
import com.velvaren.empikapp.model.payments.CreditCardStatusModel
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.InternetErrorHandler
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.payments.creditcard.usecase.GetAddCreditCardFormUrlUseCase
import com.velvaren.empikapp.ui.payments.creditcard.usecase.GetCreditCardStatusUseCase
import com.velvaren.empikapp.util.UrlUtil
import java.util.concurrent.TimeUnit

class AddCreditCardPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    private val getAddCreditCardFormUrlUseCase: GetAddCreditCardFormUrlUseCase,
    private val getCreditCardStatusUseCase: GetCreditCardStatusUseCase,
    private val analyticsHelper: AnalyticsHelper,
) : Presenter<AddCreditCardPresenterView>(rxAndroidTransformer) {
    /**
     * Set when the return URL is reached and never cleared, so after that the two UnlessFinished
     * methods do nothing.
     */
    private var finished = false
    /**
     * Counts status requests for the presenter's lifetime; it is never reset.
     */
    private var checkAttempts = 0

    /**
     * Failures while loading the form URL end the flow straight away, with no retry.
     */
    private fun redirectErrorHandler() = object : InternetErrorHandler {
        override fun onServerError(code: Int, message: String?) {
            showCardAdditionUrlError(message)
        }

        override fun onNoInternet() {
            showCardAdditionNoInternet()
        }

        override fun onNoServerConnection() {
            showCardAdditionNoServerConnection()
        }
    }

    /**
     * Server errors end the flow at once, while network failures are retried like an in-progress
     * status.
     */
    private fun statusErrorHandler() = object : InternetErrorHandler {
        override fun onServerError(code: Int, message: String?) {
            showCardAdditionError()
        }

        override fun onNoInternet() {
            continueCheckStatusOrRun { showCardAdditionNoInternet() }
        }

        override fun onNoServerConnection() {
            continueCheckStatusOrRun { showCardAdditionNoServerConnection() }
        }
    }

    private fun handleAddCardResponse(model: AddCreditCardResponseModel) {
        view?.apply {
            hideNonErrorSnackbars()
            val url = model.redirectUrl
            if (UrlUtil.isInvalidUrl(url)) {
                hideKeyboard()
            } else {
                showValidationError(url)
            }
        }
    }

    private fun onRedirectUrlReached(url: String) {
        finished = true
        view?.apply {
            showNonErrorSnackbars()
            showProgressSnackbar()
        }
        // When handleErrorRedirect returns true it has already shown the error, so polling starts
        // only for a non-error return URL.
        if (!handleErrorRedirect(url)) {
            scheduleCardStatusCheck()
        }
    }

    private fun scheduleCardStatusCheck() {
        // This is incremented before the request, so the count includes the check in flight.
        // Example: the first check makes it 1, and each IN_PROGRESS schedules another while the
        // count is below 15. When the 15th check returns IN_PROGRESS, 15 < 15 is false and the
        // timeout is shown, so at most 15 requests are made.
        checkAttempts++
        val statusMaybe = getCreditCardStatusUseCase.getCreditCardStatus()
            .delay(CHECK_STATUS_REQUEST_INTERVAL.toLong(), TimeUnit.MILLISECONDS)
        // The result is handed on 2000 ms late, which spaces out the checks.
        subscribe(
            statusMaybe,
            { handleCardStatus(it) },
            statusErrorHandler()
        )
    }

    private fun showCardAdditionError() {
        hideProgressAndRun { finishScreen() }
    }

    private fun handleCardStatus(model: CreditCardStatusModel) {
        view?.apply {
            when (model.creditCardStatus) {
                CreditCardStatus.OK -> showCardAdditionSuccess()
                CreditCardStatus.IN_PROGRESS -> continueCheckStatusOrRun { showCardAdditionTimeout() }
                CreditCardStatus.ERROR -> showCardAdditionError()
                else -> throw IllegalArgumentException("Unexpected value of credit card status")
            }
        }
    }

    private fun showCardAdditionSuccess() {
        hideProgressAndRun {
            analyticsHelper.logAccountCardAddSuccess()
            showCreditCardForm()
        }
    }

    /**
     * fn runs with the presenter as receiver, and only once the retry budget is spent.
     */
    private fun continueCheckStatusOrRun(fn: AddCreditCardPresenter.() -> Unit) {
        if (checkAttempts < CHECK_STATUS_RETRIES) {
            scheduleCardStatusCheck()
        } else {
            fn()
        }
    }

    private fun showCardAdditionTimeout() {
        hideProgressAndRun { showSaveError() }
    }

    private fun showCardAdditionUrlError(url: String?) {
        hideProgressAndRun { showServerError(url) }
    }

    private fun showCardAdditionNoInternet() {
        hideProgressAndRun { showCardNumberError() }
    }

    private fun showCardAdditionNoServerConnection() {
        hideProgressAndRun { showNoServerConnectionError() }
    }

    private fun handleErrorRedirect(url: String): Boolean {
        // This is a plain substring match, so status=ERROR anywhere in the URL counts.
        return if (url.contains(URL_PARAM_ERROR)) {
            showCardAdditionError()
            true
        } else {
            false
        }
    }

    private fun hideProgressAndRun(fn: AddCreditCardPresenterView.() -> Unit) {
        view?.apply {
            hideNonErrorSnackbars()
            hideProgressSnackbar()
        }?.fn()
    }

    /**
     * Before the return URL is reached, the view can toggle the non-error snackbars. After that,
     * the presenter alone controls them.
     */
    fun hideProgressUnlessFinished() {
        if (!finished) {
            view?.hideNonErrorSnackbars()
        }
    }

    fun showProgressUnlessFinished() {
        if (!finished) {
            view?.showNonErrorSnackbars()
        }
    }

    /**
     * The return value tells the caller whether the presenter handled the URL, which happens only
     * for the return-address prefix.
     */
    fun onPageUrlChanged(url: String): Boolean {
        return if (url.startsWith(RETURN_URL)) {
            onRedirectUrlReached(url)
            true
        } else {
            false
        }
    }

    fun loadAddCardForm() {
        view?.showNonErrorSnackbars()
        // The return address is sent with the request and is the prefix that onPageUrlChanged
        // later matches.
        subscribe(
            getAddCreditCardFormUrlUseCase.loadAddCreditCardFormUrl(RETURN_URL),
            { handleAddCardResponse(it) },
            redirectErrorHandler()
        )
    }

    companion object {
        /**
         * 15 checks at 2000 ms each give about 30 seconds of waiting, plus request time.
         */
        private const val CHECK_STATUS_REQUEST_INTERVAL = 2000
        private const val CHECK_STATUS_RETRIES = 15

        // The card form redirects here once the user has finished it
        private const val RETURN_URL = "http://addcard.return.example/"
        private const val URL_PARAM_ERROR = "status=ERROR"
    }
}
