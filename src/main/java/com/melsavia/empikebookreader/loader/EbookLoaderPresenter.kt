/*
 * Drives the loading screen: onStart asks GetEBookUseCase for the book once and routes each
 * loading state and any error to the view. Each finished load, whether it worked or failed, also
 * publishes an EbookLoadingData on loadingDataSubject. Both the download and the devices-limit
 * check are held in compositeDisposable, so cancelLoading stops whichever is running.
 */
package com.melsavia.empikebookreader.loader

import com.velvaren.empikapp.extension.subscribeWithHandlers
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.product.data.ProductSubscriptionAvailability
import com.velvaren.empikapp.enums.SubscriptionAvailability
import com.melsavia.empikebookreader.base.BaseEbookPresenter
import com.melsavia.empikebookreader.loader.usecase.CheckSubscriptionDeviceUseCase
import com.melsavia.empikebookreader.loader.usecase.EbookLoadingState
import com.melsavia.empikebookreader.loader.usecase.GetEBookUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import retrofit2.HttpException

/**
 * Loads the book once per screen: progress while downloading, then the EPUB goes to the reader and
 * a PDF to the PDF reader. A refused download (403) ends in the device-limit screen when the
 * subscription's devices are full, or in the no-subscription dialog otherwise.
 */
class EbookLoaderPresenter(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val getEBookUseCase: GetEBookUseCase,
    private val loadingDataSubject: PublishSubject<EbookLoadingData>,
    private val checkSubscriptionDeviceUseCase: CheckSubscriptionDeviceUseCase,
    private val userSession: UserSession,
) : BaseEbookPresenter<EbookLoaderView>(compositeDisposable) {

    /**
     * Set only once a view is there, so an early call without a view does not count as the start.
     */
    private var started = false

    fun onStart() {
        val view = view ?: return
        if (started) return
        started = true
        view.showBookCover(view.bookModel.productId, view.bookModel.cover)
        view.showLoading()
        view.resetDownloadProgress()
        getEBookUseCase.getEbook(view.bookModel).subscribeWithHandlers(
            compositeDisposable,
            rxAndroidTransformer,
            onNext = ::onLoadingState,
            onError = ::onLoadingError
        )
    }

    /**
     * started stays true, so onStart will not load again after a cancel.
     */
    fun cancelLoading() {
        compositeDisposable.clear()
        view?.navigateBack()
    }

    private fun onLoadingState(state: EbookLoadingState) {
        // Only the EPUB path hides the cancel button; both finished paths publish success before
        // opening a reader.
        when (state) {
            is EbookLoadingState.Progress -> view?.showDownloadProgress(state.percent)
            is EbookLoadingState.Epub -> {
                publishLoadingData(isSuccessful = true)
                view?.hideCancelButton()
                view?.openEbook(state.ebook)
            }
            is EbookLoadingState.Pdf -> {
                publishLoadingData(isSuccessful = true)
                view?.openPdfReader(state.pdfEbook, userSession.userId)
            }
        }
    }

    private fun onLoadingError(throwable: Throwable) {
        publishLoadingData(isSuccessful = false)
        // A parse error shows its message, a 403 leads to the devices-limit check, and any other
        // error shows the snackbar.
        when {
            throwable is EbookParseException -> view?.showMessage(throwable.message)
            throwable is HttpException && throwable.code() == HTTP_FORBIDDEN -> checkDevicesLimit()
            else -> view?.showErrorSnackbar()
        }
    }

    private fun checkDevicesLimit() {
        // Runs on the IO scheduler and answers on the main thread. A found limit shows the
        // device-limit screen; an error or an empty result shows the no-subscription dialog.
        compositeDisposable.add(
            checkSubscriptionDeviceUseCase.getDevicesLimit()
                .subscribeOn(rxAndroidTransformer.ioScheduler)
                .observeOn(rxAndroidTransformer.mainThreadScheduler)
                .subscribe(
                    { view?.showDevicesLimit(it) },
                    { view?.showNoSubscriptionDialog() },
                    { view?.showNoSubscriptionDialog() }
                )
        )
    }

    /**
     * With no view nothing is published; a missing subscription availability is sent as
     * NOT_AVAILABLE with false.
     */
    private fun publishLoadingData(isSuccessful: Boolean) {
        val view = view ?: return
        loadingDataSubject.onNext(
            EbookLoadingData(
                view.bookModel,
                view.subscriptionAvailability ?: ProductSubscriptionAvailability(SubscriptionAvailability.NOT_AVAILABLE, false),
                isSuccessful
            )
        )
    }

    companion object {
        private const val HTTP_FORBIDDEN = 403
    }
}
