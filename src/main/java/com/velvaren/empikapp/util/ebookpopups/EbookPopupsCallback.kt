/*
 * Lists the actions an ebook popup flow asks its host for: closing, cancelling, retrying and going
 * back, info and error messages, showing dialog fragments, opening buy, sample and subscription
 * screens, fullscreen changes and presenter activity.
 */
package com.velvaren.empikapp.util.ebookpopups

import androidx.fragment.app.DialogFragment
import com.velvaren.empikapp.enums.MediaFormat

interface EbookPopupsCallback {

    fun onAcceptClicked()

    fun onClose()

    fun onPopupDismissed()

    fun navigateBack()

    /**
     * Unlike openUrl, this takes the url itself plus an optional product id.
     */
    fun showInfoMessage(url: String, productId: String?)

    fun showError(message: String)

    fun showDialogFragment(popup: DialogFragment, tag: String?)

    fun openBuyDialog(
        productId: String,
        format: MediaFormat,
        name: String?,
        author: String?,
        subscribed: Boolean,
        isCollectionModel: Boolean,
        isPurchased: Boolean
    )

    fun showPopupWithAction(text: String, onClick: () -> Unit)

    fun openUrl(productId: String)

    fun showSubscriptionPopup(productId: String, isQuote: Boolean)

    fun onCancel()

    fun onRetry()

    /**
     * Takes the same parameters, in the same order, as openBuyDialog.
     */
    fun openSampleDialog(
        productId: String,
        format: MediaFormat,
        name: String?,
        author: String?,
        subscribed: Boolean,
        isCollectionModel: Boolean,
        isPurchased: Boolean
    )

    fun onFullscreenChanged(isFullscreen: Boolean)

    fun setPresenterActive(active: Boolean)
}
