/*
 * Declares what the reader presenter needs from its screen: subscription availability for popups,
 * loading and reader visibility, snackbar messages, keep-screen-on and finishing.
 */
package com.melsavia.empikebookreader.ebook

import com.velvaren.empikapp.ui.product.data.ProductSubscriptionAvailability
import com.velvaren.empikapp.util.ebookpopups.EbookPopupsCallback

interface EbookView : EbookPopupsCallback {
    val subscriptionAvailability: ProductSubscriptionAvailability
    fun setKeepScreenOn(keepScreenOn: Boolean)
    fun showSnackbarMessage(message: String)
    fun finish()
    fun hideLoading()
    fun showLoading()
    fun showReader()
    fun showReaderContent()
}
