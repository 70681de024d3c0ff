/*
 * Defines the contract the cancellation confirmation presenter calls into, combining the
 * no-internet, progress bar, activity starter and Wi-Fi download settings views. Several members
 * have defaults that forward to another member, so an implementation supplies only the target
 * method.
 */
package com.velvaren.empikapp.ui.account.cancelsubscription.confirmation

import android.widget.ImageView

import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.mvp.INoInternetPresenterView
import com.velvaren.empikapp.mvp.IProgressBarPresenterView
import com.velvaren.empikapp.ui.audiobook.WifiDownloadSettingsPresenterView
import com.velvaren.empikapp.ui.destination.ActivityStarter

interface CancelSubscriptionConfirmationPresenterView :
    INoInternetPresenterView,
    IProgressBarPresenterView,
    ActivityStarter,
    WifiDownloadSettingsPresenterView {
    fun showSubscriptionData(subscriptionData: String)
    fun showConfirmation()
    /**
     * The presenter calls this after a successful cancellation, which ends up opening the
     * confirmation dialog.
     */
    fun showSubscriptionCancelled() = showCancelSubscriptionConfirmationDialog()
    fun showCancelSubscriptionConfirmationDialog()
    /**
     * The progress pair maps onto showProgress and hideProgress from IProgressBarPresenterView.
     */
    fun showProgressBar() = showProgress()
    fun hideProgressBar() = hideProgress()
    fun showErrorSnackbar()
    fun showSnackbar()
    fun openAudiobook(productModel: BookModel)
    fun openEbook(bookModel: BookModel)
    fun showRecentBooks(books: List<BookModel>)
    fun showNoRecentBooks()
    /**
     * The presenter passes only a non-null book list from the cancel products result.
     */
    fun showCancelProducts(books: List<BookModel>) = setupCancelProductsRotator(books)
    fun setupCancelProductsRotator(books: List<BookModel>)
    /**
     * Reached from the presenter's showCancelDialog, which opens the continue-subscription dialog.
     */
    fun showCancelButton() = showContinueSubscriptionDialog()
    fun showContinueSubscriptionDialog()
    fun loadBookCover(bookId: String, rowImageView: ImageView)
    fun showServerError()
}
