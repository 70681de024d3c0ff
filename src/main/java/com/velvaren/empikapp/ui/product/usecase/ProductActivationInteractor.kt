/*
 * Drives the wait after a purchase. activateProduct sets PENDING and polls the order status on the
 * io scheduler until the server answers with anything other than PENDING. The result is handled on
 * the main thread: PAID refreshes the library, broadcasts a close to product details screens and
 * shows the product, while any other status ends as CANCELLED. The one registered callback
 * receives every UI update, and cancelActivation drops it and disposes the poll.
 */
package com.velvaren.empikapp.ui.product.usecase

import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.product.ProductModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.library.usecase.LibraryRefreshUseCase
import com.velvaren.empikapp.ui.payments.producttransaction.usecase.OrderStatusUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * Follows a bought product until it can be opened and tells the registered callback; the open
 * product details screens are closed so they reload with the product owned.
 */
class ProductActivationInteractor(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val orderStatusUseCase: OrderStatusUseCase,
    private val analyticsHelper: AnalyticsHelper,
    private val libraryRefreshUseCase: LibraryRefreshUseCase,
    private val remoteCloseProductDetailsUseCase: RemoteCloseProductDetailsUseCase,
    private val userSession: UserSession,
) {
    /**
     * IDLE until activateProduct runs, PENDING while polling, then ACTIVATED or CANCELLED once the
     * order settles or cancelActivation is called.
     */
    enum class Status { IDLE, PENDING, ACTIVATED, CANCELLED }

    interface ProductActivationInteractorCallback {
        fun showNoInternet()
        fun hideNoInternet()
        fun hideProgress()
        fun showProductActivated(product: ProductModel)
        fun showProductReady(product: ProductModel)
        fun showError(message: String?)
        fun onProductUnavailable()
        fun showActivationPending()
        fun showActivationCompleted()
    }

    /**
     * Only one callback is held, and registering again replaces it. Every use goes through a null
     * check, so updates arriving after cancelActivation are dropped.
     */
    private var callback: ProductActivationInteractorCallback? = null
    private var status = Status.IDLE

    fun registerCallback(callback: ProductActivationInteractorCallback) {
        this.callback = callback
    }

    fun currentStatus(): Status = status

    /** Polls the order's status on the server until the payment is settled: PAID activates the product. */
    fun activateProduct(product: ProductModel, orderId: String?, returnUrl: String?) {
        // The state and the pending UI are set before subscribing, because the first poll fires
        // with no delay.
        status = Status.PENDING
        callback?.showActivationPending()
        // interval(0, POLL_SECONDS) asks at once and then on every tick. concatMapMaybe finishes
        // each request before starting the next, and a request that completes empty simply skips
        // its tick. firstElement ends polling at the first status that is not PENDING, and an
        // error ends polling and reaches showError.
        compositeDisposable.add(Observable.interval(0, POLL_SECONDS, TimeUnit.SECONDS, rxAndroidTransformer.ioScheduler)
            .concatMapMaybe { orderStatusUseCase.getOrderStatus(orderId.orEmpty()) }
            .filter { it.status != ORDER_PENDING }
            .firstElement()
            .observeOn(rxAndroidTransformer.mainThreadScheduler)
            .subscribe({ onOrderSettled(product, it.status) }, { callback?.showError(it.message) }))
    }

    /**
     * Runs on the main thread once, with the first settled status.
     */
    private fun onOrderSettled(product: ProductModel, orderStatus: String?) {
        callback?.hideProgress()
        // Every other settled status, including null, takes the else branch.
        if (orderStatus == ORDER_PAID) {
            status = Status.ACTIVATED
            libraryRefreshUseCase.refresh()
            // status is already ACTIVATED when the library refresh and the close broadcast run, so
            // code reacting to them that reads currentStatus sees the final state.
            remoteCloseProductDetailsUseCase.closeProductDetails()
            callback?.showProductActivated(product)
            callback?.showProductReady(product)
        } else {
            status = Status.CANCELLED
            callback?.showActivationCompleted()
        }
    }

    /**
     * Shows the ready state for a product without polling and without changing status.
     */
    fun onProductOpened(product: ProductModel) {
        callback?.showProductReady(product)
    }

    /**
     * Sets CANCELLED, disposes everything in the shared CompositeDisposable (including a running
     * poll) and forgets the callback. After this, a later activateProduct shows nothing until
     * registerCallback is called again.
     */
    fun cancelActivation() {
        status = Status.CANCELLED
        compositeDisposable.clear()
        callback = null
    }

    private companion object {
        /**
         * Seconds between status requests. Requests go out at 0, 2, 4 and 6 s, so a payment
         * settled at 5 s is seen by the fourth request.
         */
        const val POLL_SECONDS = 2L
        const val ORDER_PENDING = "PENDING"
        const val ORDER_PAID = "PAID"
    }
}
