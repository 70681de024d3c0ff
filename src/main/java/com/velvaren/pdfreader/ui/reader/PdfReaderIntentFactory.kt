/*
 * Builds the intents the PDF reader uses to leave for app screens: home, links, product card and
 * login. It also builds the result sent back after a purchase. purchaseIntent and
 * purchasedProductIntent both return productDetailsIntent for the product id alone.
 */
package com.velvaren.pdfreader.ui.reader

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.ui.login.LoginActivity
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.ui.product.ProductDetailsActivity

/**
 * The app screens the PDF reader leads to. Buying starts on the product card.
 */
class PdfReaderIntentFactory {

    /**
     * Opens the main screen on its home tab, without the splash.
     */
    fun storeIntent(activity: Activity): Intent = MainActivity.createIntent(activity, MenuTab.HOME, showSplash = false)

    /**
     * Returns a plain ACTION_VIEW intent for the parsed URL, so any app able to view it can open
     * it.
     */
    fun urlIntent(activity: Activity, url: String, userId: String?): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    fun productDetailsIntent(activity: Activity, productId: String): Intent = ProductDetailsActivity.createIntent(activity, productId)

    fun purchaseIntent(
        activity: Activity,
        productId: String,
        mediaFormat: MediaFormat,
        locationId: String?,
        trackingDataJson: String?,
        canUseMobileRent: Boolean,
        canRentHardcover: Boolean,
        disableRentOption: Boolean
    ): Intent = productDetailsIntent(activity, productId)

    fun purchasedProductIntent(activity: Activity, productId: String): Intent = productDetailsIntent(activity, productId)

    /**
     * The result that the reader's caller receives after a purchase started in the reader.
     */
    fun purchaseResultCode(): Int = PURCHASE_RESULT_CODE

    /**
     * Carries only the product id and media format, under the keys productId and mediaFormat; the
     * receiver must read them with those keys.
     */
    fun purchaseResultIntent(
        previousActivity: Activity,
        productId: String,
        mediaFormat: MediaFormat,
        initialRequestId: String?,
        initialTrackingDataJson: String?,
        isPreviewPurchase: Boolean,
        canUseMobileRent: Boolean,
        canRentHardcover: Boolean
    ): Intent = Intent()
        .putExtra(EXTRA_PRODUCT_ID, productId)
        .putExtra(EXTRA_MEDIA_FORMAT, mediaFormat)

    fun loginIntent(activity: Activity): Intent = LoginActivity.createIntent(activity)

    companion object {
        private const val PURCHASE_RESULT_CODE = 101
        private const val EXTRA_PRODUCT_ID = "productId"
        private const val EXTRA_MEDIA_FORMAT = "mediaFormat"
    }
}
