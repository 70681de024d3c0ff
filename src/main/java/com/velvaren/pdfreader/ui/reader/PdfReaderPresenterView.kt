/*
 * Declares everything the reader presenter can ask of its screen: errors and messages, loading and
 * showing the PDF, bars and sheets, page moves and progress text, and leaving for other screens.
 */
package com.velvaren.pdfreader.ui.reader

import android.content.Intent
import androidx.fragment.app.DialogFragment
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.mvp.IPresenterView
import com.velvaren.pdfreader.data.PdfReaderConfiguration

/**
 * The PDF reader screen. Colours are color resource ids and pages are zero-based unless a member
 * says otherwise.
 */
interface PdfReaderPresenterView : IPresenterView {
    fun showLoadingError()
    fun showInitializationError()
    fun showPdfErrorMessage()
    fun showUnavailableError()
    /**
     * The presenter shows this when the document fails to open, and showInitializationError when
     * the SDK refuses to start.
     */
    fun showPdfOpenError()
    fun showSavingError()
    fun showMessage(message: String)
    fun showSnackbar(message: String?)
    fun showInfoSnackbar()
    fun showSnackbarNotice()
    fun showPopup(popup: DialogFragment, tag: String?)

    fun loadConfiguration(pdfReaderConfiguration: PdfReaderConfiguration)
    fun loadPdf(pdfReaderConfiguration: PdfReaderConfiguration)
    fun setBackgroundColor(color: Int)
    /**
     * Receives an ActivityInfo screen orientation constant from the presenter.
     */
    fun setOrientation(orientation: Int)
    fun showFirstChapterSkeleton()
    fun showFirstPageAndHideSkeleton()
    fun hideShimmerPlaceholder()

    fun showToolbars(isPreviewMode: Boolean)
    fun hideToolbars(isPreviewMode: Boolean)
    fun setBookmarkIcon(icon: Int)
    /**
     * onClickListener is what a click on the button should run; the presenter passes one that
     * opens the product card.
     */
    fun showSampleProductButton(buttonText: String, onClickListener: () -> Unit)
    fun toggleSampleProductInfo()
    fun showWelcomeScreen()
    fun showSettingsSheet(pdfReaderConfiguration: PdfReaderConfiguration)
    fun showIdleUserPrompt()

    /**
     * The presenter passes a clamped page and always a null rectangle.
     */
    fun zoomToRectangle(page: Int, rectangle: PdfReaderConfiguration.ZoomRectangle?)
    fun onZoomChanged(zoom: Float)
    /**
     * The presenter passes the current zoom factor as aspectRatio.
     */
    fun updateClickableEdgesWithRatio(pdfReaderConfiguration: PdfReaderConfiguration, aspectRatio: Float)

    /** currentPage is one-based. */
    fun updatePageRange(currentPage: Int, totalPages: Int)

    /** currentPage is one-based. */
    fun setBottomBarProgress(currentPage: Int, seekBarMax: Int)
    /**
     * A whole percent from 0 to 100, for example 50 for page 5 of 10.
     */
    fun setBookProgressionText(percent: Int)

    /**
     * The presenter passes the session's title and product id.
     */
    fun openBookmarkList(pdfTitle: String, pdfBookId: String, userId: String)
    fun openStore()
    fun openUrl(url: String, userId: String?)
    fun openPurchaseScreen(
        productId: String,
        mediaFormat: MediaFormat,
        requestId: String?,
        trackingDataJson: String?,
        canUseMobileRent: Boolean,
        canRentHardcover: Boolean,
        startWithRent: Boolean
    )
    fun openProductDetails(productId: String)
    fun onProductPurchased(productId: String, isAvailableOnUserLicense: Boolean)
    fun finishWithPurchase(
        productId: String,
        mediaFormat: MediaFormat,
        requestId: String?,
        trackingDataJson: String?,
        isPreviewPurchase: Boolean,
        canUseMobileRent: Boolean,
        canRentHardcover: Boolean
    )
    fun finishWithAnimation()
    fun startIntent(intent: Intent)
    fun close()

    fun onRetryRequested()
    fun onReloadRequested()
    fun onSettingsRequested()
}
