package com.velvaren.empikapp.util.ebookpopups

import androidx.fragment.app.DialogFragment
import com.velvaren.empikapp.enums.MediaFormat

/**
 * Actions the ebook popup logic asks its host screen to carry out.
 */
interface EbookPopupsCallback {

    fun onAcceptClicked()

    fun onClose()

    fun onPopupDismissed()

    fun navigateBack()

    fun showInfoMessage(infoDialog: String, message: String)

    fun showError(message: String)

    fun showDialogFragment(dialog: DialogFragment, tag: String)

    /**
     * Opens the purchase flow with the same product details the reader needs.
     */
    fun openBuyDialog(
        productId: String,
        mime: MediaFormat,
        title: String,
        coverUrl: String,
        isFreeSample: Boolean,
        isSubscribed: Boolean,
        isCurrentSubscription: Boolean
    )

    /**
     * Shows the message and runs the callback in response to the popup.
     */
    fun showPopupCallback(message: String, callback: () -> Unit)

    fun showPopupActionText(message: String)

    fun openSubscription(productId: String, isInAnySubscription: Boolean)

    fun showFreeSample()

    fun onRetry()

    /**
     * Takes the same parameter list as openBuyDialog, so the two can be given identical values.
     */
    fun openReader(
        productId: String,
        mime: MediaFormat,
        title: String,
        coverUrl: String,
        isFreeSample: Boolean,
        isSubscribed: Boolean,
        isCurrentSubscription: Boolean
    )
}
