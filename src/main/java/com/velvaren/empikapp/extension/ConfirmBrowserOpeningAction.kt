/*
 * Callback that opens a stored URL outside the app through openUrl.
 */
package com.velvaren.empikapp.extension

import android.app.Activity

class ConfirmBrowserOpeningAction: () -> Unit {
    var browserTitle: String? = null
    /**
     * activity and url must both be set before invoke is called.
     */
    lateinit var activity: Activity
    lateinit var url: String

    private fun openInBrowser() {
        activity.openUrl(
            url = url,
            inAppWebView = false,
            browserTitle = browserTitle
        )
    }

    override fun invoke() {
        openInBrowser()
    }
}
