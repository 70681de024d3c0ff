/*
 * Intercepts each navigation in the reader WebView and publishes its URL on urlLoads instead of
 * letting the WebView load it. Page-finish callbacks go to an optional listener.
 */
package com.melsavia.empikebookreader.content.webviewclient

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import io.reactivex.rxjava3.subjects.PublishSubject

class ReaderContentWebViewClient :
    WebViewClient(),
    ReaderContentWebViewLoadingListener {

    override val urlLoads: PublishSubject<String> = PublishSubject.create()
    private var pageFinishedListener: ((url: String?) -> Unit)? = null

    fun setPageFinishedListener(listener: ((url: String?) -> Unit)?) {
        pageFinishedListener = listener
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        pageFinishedListener?.invoke(url)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?,
    ): Boolean {
        url?.let {
            urlLoads.onNext(url)
        }
        // Returning true cancels the WebView's own load, leaving subscribers to handle the URL.
        return true
    }

    /**
     * Request-based overload used by newer Android versions; it behaves like the string one.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        request?.url?.toString()?.let {
            urlLoads.onNext(it)
        }
        return true
    }
}
