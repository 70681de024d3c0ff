/*
 * Bridges the ebook page's JavaScript calls into Kotlin: a link click raises a flag and publishes
 * its page number, and a full page load fires a notifier.
 */
package com.melsavia.empikebookreader.content.webviewclient

import android.webkit.JavascriptInterface
import com.velvaren.empikapp.rx.Notifier
import io.reactivex.rxjava3.subjects.PublishSubject

class EbookReaderJavascriptInterface {

    val pageLoadNotifier: Notifier = Notifier()
    val hrefSubject: PublishSubject<String> = PublishSubject.create()

    private var hrefClicked: Boolean = false

    /**
     * Read-and-reset, so a click is reported only to the first check after it.
     */
    fun consumeHrefClicked(): Boolean {
        val value = hrefClicked
        hrefClicked = false
        return value
    }

    @JavascriptInterface
    fun onHrefClicked(pageNumber: String) {
        hrefClicked = true
        hrefSubject.onNext(pageNumber)
    }

    @JavascriptInterface
    fun onPageFullyLoaded() {
        pageLoadNotifier.emit()
    }
}
