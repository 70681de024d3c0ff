/*
 * Defines the view contract that the success presenter drives: activation status, connectivity and
 * error feedback, and navigation to the ebook reader, the audiobook screens or back. It also
 * inherits the no-internet, Wi-Fi download settings and activity starter contracts, and the last
 * of these lets the presenter hand the view to DestinationNavigator.
 */
package com.velvaren.empikapp.ui.payments.producttransaction.transactionsuccess

import android.widget.ImageView

import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.product.ProductModel
import com.velvaren.empikapp.mvp.INoInternetPresenterView
import com.velvaren.empikapp.ui.audiobook.WifiDownloadSettingsPresenterView
import com.velvaren.empikapp.ui.destination.ActivityStarter

interface ProductTransactionSuccessPresenterView : INoInternetPresenterView, WifiDownloadSettingsPresenterView, ActivityStarter {

    fun showBookCover(productId: String, imgCover: ImageView)

    fun showActivationPending()

    fun showActivationCompleted()

    fun showProductActivated(product: ProductModel)

    fun showProductReady(product: ProductModel)

    fun onProductUnavailable()

    fun showDownloadPrompt()

    fun openAudioBook(bookModel: BookModel)

    fun openAudioBookPlayer(bookModel: BookModel)

    fun openEbookReader(bookModel: BookModel)

    fun showError(message: String?)

    /**
     * The view runs continueAction when it is ready to leave, and the presenter passes
     * navigate-back here.
     */
    fun waitForActivation(continueAction: Runnable)

    fun goBack()
    /**
     * Has an empty default, so implementers may leave it out.
     */
    fun hideNoInternet() {}
    fun hideProgress()
    fun showNoInternetConnectionError()
    fun showServerError()
}
