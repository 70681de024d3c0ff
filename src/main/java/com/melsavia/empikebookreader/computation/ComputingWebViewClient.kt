package com.melsavia.empikebookreader.computation

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Reports each finished page load of the computing WebView.
 */
class ComputingWebViewClient(
    private val onPageLoaded: () -> Unit,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Fires on every finished load, so a reload reports again.
        onPageLoaded()
    }
}
