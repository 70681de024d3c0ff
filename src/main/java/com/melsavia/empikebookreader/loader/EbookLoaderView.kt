/*
 * Contract between the loader presenter and its screen. It exposes the book model and the optional
 * subscription availability as inputs. It also declares operations for cover, progress, snackbars,
 * dialogs and navigation to either reader.
 */
package com.melsavia.empikebookreader.loader

import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.deviceslimit.SubscriptionLimitedDevices
import com.velvaren.empikapp.ui.product.data.ProductSubscriptionAvailability
import com.melsavia.empikebookreader.base.BaseEbookView
import com.melsavia.empikebookreader.model.Ebook
import com.melsavia.empikebookreader.model.PdfEbook

interface EbookLoaderView : BaseEbookView {

    val bookModel: BookModel

    val subscriptionAvailability: ProductSubscriptionAvailability?

    fun showBookCover(productId: String, url: String?)

    fun showLoading()

    fun hideCancelButton()

    fun showErrorSnackbar()

    fun showRetrySnackbar()

    fun dismissSnackbar()

    fun showSnackbar(message: String?)

    fun showMessage(message: String?)

    /**
     * In the fragment this value goes to the loading view's updateDownloadProgress.
     */
    fun showDownloadProgress(progress: Int)

    fun resetDownloadProgress()

    fun showNoSubscriptionDialog()

    fun showUserBlockingDialog(userBlockTimestamp: String, regulationsUrl: String)

    fun showDevicesLimit(subscriptionLimitedDevices: SubscriptionLimitedDevices)

    /**
     * The fragment uses userId only to build the PDF details for the reader.
     */
    fun openPdfReader(pdfEbook: PdfEbook, userId: String)

    fun openEbook(ebook: Ebook)

    fun navigateBack()
}
