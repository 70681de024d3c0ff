/*
 * Runs the screen shown after a product purchase. It starts activation through
 * ProductActivationInteractor, passes each interactor callback on to the attached view, and then
 * opens the product in the ebook reader or along the audiobook path. The product stored by
 * activateProduct is the state every later action reads, and openAudioBookPlayer,
 * openCurrentProduct and the rotator redirect do nothing until it is set. When the view is shown
 * or resumed, a resolvable rotator destination cancels activation and navigates there.
 */
package com.velvaren.empikapp.ui.payments.producttransaction.transactionsuccess

import android.widget.ImageView

import com.velvaren.empikapp.analytics.AnalyticsHelper
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.extension.toBookModel
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.product.ProductModel
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.destination.DestinationNavigator
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.product.usecase.ProductActivationInteractor

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ProductTransactionSuccessPresenter(
        rxAndroidTransformer: IRxAndroidTransformer,
        compositeDisposable: CompositeDisposable,
        private val checkDownloadSettingsUseCase: CheckDownloadSettingsUseCase,
        private val analyticsHelper: AnalyticsHelper,
        private val destinationNavigator: DestinationNavigator,
        private val productActivationInteractor: ProductActivationInteractor) :
        Presenter<ProductTransactionSuccessPresenterView>(rxAndroidTransformer, compositeDisposable) {

    /**
     * Reads presenterView when each event arrives, so events that come while no view is attached
     * are dropped.
     */
    private val productActivationCallback: ProductActivationInteractor.ProductActivationInteractorCallback = object : ProductActivationInteractor.ProductActivationInteractorCallback {
        override fun showNoInternet() {
            presenterView?.showNoInternet()
        }

        override fun hideNoInternet() {
            presenterView?.hideNoInternet()
        }

        override fun hideProgress() {
            presenterView?.hideProgress()
        }

        override fun showProductActivated(product: ProductModel) {
            presenterView?.showProductActivated(product)
        }

        override fun showProductReady(product: ProductModel) {
            presenterView?.showProductReady(product)
        }

        override fun showError(message: String?) {
            presenterView?.showError(message)
        }

        override fun onProductUnavailable() {
            presenterView?.onProductUnavailable()
        }

        override fun showActivationPending() {
            presenterView?.showActivationPending()
        }

        override fun showActivationCompleted() {
            presenterView?.showActivationCompleted()
        }
    }
    /**
     * Set only by activateProduct with a non-null product, so null means activation has not
     * started from this presenter.
     */
    private var product: ProductModel? = null
        private set

    fun showBookCover(bookModel: BookModel, imgCover: ImageView) {
        analyticsHelper.logPaymentDoneSimilar()
        presenterView?.showBookCover(bookModel.productId, imgCover)
    }

    /**
     * A null product returns before anything is stored, registered or started. The callback is
     * registered before activation begins so that events from that activation can reach it.
     */
    fun activateProduct(product: ProductModel?, productTitle: String?, artistName: String?) {
        if (product == null) return

        this.product = product
        productActivationInteractor.registerCallback(productActivationCallback)
        productActivationInteractor.activateProduct(product, productTitle, artistName)
    }

    fun onContinueClicked() {
        analyticsHelper.logPaymentDoneContinue()
        presenterView?.showDownloadPrompt()
    }

    /**
     * Returns null when no product is stored and Unit otherwise, even when the format is not
     * AUDIOBOOK and nothing opens. The download analytics event is logged whenever a product
     * exists.
     */
    fun openAudioBookPlayer(): Unit? {
        val product = product ?: return null

        analyticsHelper.logPaymentDoneDownload()

        when {
            product.firstFormat == MediaFormat.AUDIOBOOK -> {
                presenterView?.openAudioBookPlayer(product.toBookModel())
            }
        }
        return Unit
    }

    /**
     * Ebooks open directly, and every other format goes through the audiobook download check.
     */
    private fun openActivatedProduct(product: ProductModel) {
        productActivationInteractor.onProductOpened(product)

        when {
            product.firstFormat == MediaFormat.EBOOK -> {
                presenterView?.openEbookReader(product.toBookModel())
            }
            else -> {
                checkAudioBookDownloaded(product.toBookModel())
            }
        }
    }

    /**
     * If the flag is true, the audiobook opens at once and the chain completes empty. If it is
     * false, opening waits for the Wi-Fi-only download check, which also receives the view.
     */
    private fun checkAudioBookDownloaded(bookModel: BookModel) {
        checkDownloadSettingsUseCase.verifyAudioBookDownloaded(bookModel.productId)
                .concatMap {
                    if (it) {
                        presenterView?.openAudioBook(bookModel)
                        Maybe.empty<Any>()
                    } else {
                        checkDownloadSettingsUseCase.runAfterWifiOnlyDownloadCheck({
                            presenterView?.openAudioBook(bookModel)
                        }, presenterView)
                    }
                }.subscribeMaybe()
    }

    /**
     * While activation is PENDING, nothing is cancelled and the view runs the navigate-back
     * Runnable when it chooses. Any other status cancels activation before going back.
     */
    fun onCloseRequested() {
        val status = productActivationInteractor.currentStatus()
        when (status) {
            ProductActivationInteractor.Status.PENDING -> presenterView?.waitForActivation(Runnable { navigateBack() })
            else -> {
                cancelActivation()
                navigateBack()
            }
        }
    }

    /**
     * Both lifecycle entry points run the same rotator redirect, so it happens on first show and
     * on resume alike.
     */
    fun onViewResumed() = openRotatorDestination()

    fun onViewShown() = openRotatorDestination()

    fun openCurrentProduct() = product?.let {
        openActivatedProduct(it)
    }

    private fun cancelActivation() {
        productActivationInteractor.cancelActivation()
    }

    /**
     * Returns quietly without a view, a product or a rotator destination. For a destination the
     * navigator can resolve, the header is copied in and activation is cancelled before the
     * destination starts.
     */
    private fun openRotatorDestination() {
        val presenterView = presenterView ?: return
        val product = product ?: return
        val nextDestination = product.rotatorDynamicDestination ?: return

        if (destinationNavigator.canResolve(nextDestination)) {
            nextDestination.headerTitle = product.rotatorDynamicHeader
            analyticsHelper.logProductSimilarTitle()
            cancelActivation()
            destinationNavigator.startDestinationWithStarter(presenterView, nextDestination)
        }
    }

    private fun navigateBack() {
        presenterView?.goBack()
    }
}
