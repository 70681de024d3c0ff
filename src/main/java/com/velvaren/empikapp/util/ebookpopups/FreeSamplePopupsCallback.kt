/*
 * Declares the free-sample flow's steps: showing an error, dialog or confirmation, handling close,
 * and opening the sample's product page or reader.
 */
package com.velvaren.empikapp.util.ebookpopups

import com.velvaren.empikapp.enums.MediaFormat

interface FreeSamplePopupsCallback {

    fun showFreeSampleError(infoDialog: String)

    fun onFreeSampleClosed()

    fun showFreeSampleDialog(callback: () -> Unit, message: String)

    fun showFreeSampleConfirm(productId: String, isInAnySubscription: Boolean)

    fun openFreeSampleProduct(
        productId: String,
        mime: MediaFormat,
        title: String,
        coverUrl: String,
        isFreeSample: Boolean,
        isInAnySubscription: Boolean,
        isCurrentSubscription: Boolean
    )

    /**
     * Takes openFreeSampleProduct's inputs plus a location, but with title before mime, so
     * positional calls must follow this order.
     */
    fun openFreeSampleReader(
        productId: String,
        title: String,
        mime: MediaFormat,
        coverUrl: String,
        location: String,
        isFreeSample: Boolean,
        isInAnySubscription: Boolean,
        isCurrentSubscription: Boolean
    )
}
