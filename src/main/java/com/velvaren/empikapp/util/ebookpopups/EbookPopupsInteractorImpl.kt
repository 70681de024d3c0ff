/*
 * Drives the reader's sample popups through a callback held between initialize and clear.
 * initialize stores the callback and the init model and, for a free sample, shows the banner whose
 * action opens the sample dialog. Every later method forwards to the stored callback, so calls
 * made before initialize or after clear or onDestroy do nothing. showPopupWithCallback acts only
 * while a free-sample model is stored.
 */
package com.velvaren.empikapp.util.ebookpopups

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.velvaren.empikapp.R
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.SubscriptionAvailability
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider

/**
 * The reader's upsell for free samples: a bottom action that opens the product's landing page.
 * Full books get no popups.
 */
class EbookPopupsInteractorImpl(
    private val resourceProvider: ResourceProvider,
) : EbookPopupsInteractor {

    /**
     * Null before initialize and after clear; every forward uses a safe call, so these are the
     * states in which calls are ignored.
     */
    private var callback: EbookPopupsCallback? = null
    private var initModel: EbookPopupsInitModel? = null

    override fun initialize(callback: EbookPopupsCallback, initModel: EbookPopupsInitModel) {
        this.callback = callback
        this.initModel = initModel
        // The action passes isFreeSample as true, so openFreeSampleReader hands false as the last
        // argument to openSampleDialog. The product counts as a current subscription only when its
        // availability is AVAILABLE.
        if (initModel.isFreeSample) {
            callback.showPopupWithAction(resourceProvider.getString(R.string.ebook_product_banner_message)) {
                openFreeSampleReader(
                    initModel.productId, initModel.productTitle, initModel.mediaFormat, initModel.cover.orEmpty(), "",
                    true, initModel.isInAnySubscription,
                    initModel.productSubscriptionAvailability.subscriptionAvailability == SubscriptionAvailability.AVAILABLE
                )
            }
        }
    }

    override fun showPopupWithCallback(message: String, callback: () -> Unit) {
        // False when no model is stored, so after clear the lambda never runs.
        if (initModel?.isFreeSample == true) callback()
    }

    override fun onDestroy() = clear()

    override fun clear() {
        callback = null
        initModel = null
    }

    override fun buildIntent(context: Context, appId: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appId"))

    override fun onRateDismissed() {
        callback?.onPopupDismissed()
    }

    override fun showFreeSampleError(infoDialog: String) {
        callback?.showError(infoDialog)
    }

    override fun onFreeSampleClosed() {
        callback?.onClose()
    }

    /**
     * The parameter named callback shadows the field, so this.callback is the stored popup
     * callback and the parameter becomes the popup's action.
     */
    override fun showFreeSampleDialog(callback: () -> Unit, message: String) {
        this.callback?.showPopupWithAction(message, callback)
    }

    override fun showFreeSampleConfirm(productId: String, isInAnySubscription: Boolean) {
        // Always passes false as the second argument.
        callback?.showSubscriptionPopup(productId, false)
    }

    override fun openFreeSampleProduct(
        productId: String,
        mime: MediaFormat,
        title: String,
        coverUrl: String,
        isFreeSample: Boolean,
        isInAnySubscription: Boolean,
        isCurrentSubscription: Boolean
    ) {
        // The last argument is the inverse of isFreeSample: a free sample passes false and a full
        // product passes true.
        callback?.openBuyDialog(productId, mime, title, null, isCurrentSubscription, false, !isFreeSample)
    }

    override fun openFreeSampleReader(
        productId: String,
        title: String,
        mime: MediaFormat,
        coverUrl: String,
        location: String,
        isFreeSample: Boolean,
        isInAnySubscription: Boolean,
        isCurrentSubscription: Boolean
    ) {
        // Same arguments as openFreeSampleProduct above, except that it opens the sample dialog
        // instead of the buy dialog.
        callback?.openSampleDialog(productId, mime, title, null, isCurrentSubscription, false, !isFreeSample)
    }
}
