package com.velvaren.empikapp.ui.product.usecase

import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.product.ProductModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.library.usecase.LibraryRefreshUseCase
import com.velvaren.empikapp.ui.payments.producttransaction.usecase.OrderStatusUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable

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

    private var callback: ProductActivationInteractorCallback? = null
    private var status = Status.IDLE

    fun registerCallback(callback: ProductActivationInteractorCallback) {
        this.callback = callback
    }

    fun currentStatus(): Status = status

    fun activateProduct(product: ProductModel, productTitle: String?, artistName: String?) {
        status = Status.ACTIVATED
        remoteCloseProductDetailsUseCase.closeProductDetails()
        callback?.run {
            hideProgress()
            showProductActivated(product)
            showActivationCompleted()
        }
    }

    fun onProductOpened(product: ProductModel) {
        callback?.showProductReady(product)
    }

    fun cancelActivation() {
        status = Status.CANCELLED
        compositeDisposable.clear()
        callback = null
    }
}
