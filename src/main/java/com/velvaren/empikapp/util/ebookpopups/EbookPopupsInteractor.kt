/*
 * Combines the rate and free-sample popup callbacks with lifecycle calls; initialize receives the
 * host callback and product model, and onDestroy and clear sit alongside.
 */
package com.velvaren.empikapp.util.ebookpopups

import android.content.Context
import android.content.Intent

interface EbookPopupsInteractor : ProductRatePopupCallback, FreeSamplePopupsCallback {

    fun initialize(callback: EbookPopupsCallback, initModel: EbookPopupsInitModel)

    fun onDestroy()

    fun showPopupWithCallback(message: String, callback: () -> Unit)

    fun clear()

    fun buildIntent(context: Context, appId: String): Intent
}
