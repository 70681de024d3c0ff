package com.melsavia.empikebookreader.ebook

import com.velvaren.empikapp.ui.product.data.ProductSubscriptionAvailability
import com.velvaren.empikapp.util.ebookpopups.EbookPopupsCallback

/**
 * View driven by EbookPresenter; it also receives popup callbacks through EbookPopupsCallback.
 */
interface EbookView : EbookPopupsCallback {
    fun getSubscriptionAvailability(): ProductSubscriptionAvailability
    fun setKeepScreenOn(keepScreenOn: Boolean)
    fun showMessage(message: String)
    fun finish()
    fun hideLoading()
    fun showLoading()
    fun showReader()
    fun showReaderContent()
}
