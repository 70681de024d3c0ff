/*
 * Exposes a stream of URL strings reported by a WebView client.
 */
package com.melsavia.empikebookreader.content.webviewclient

import io.reactivex.rxjava3.core.Observable

interface ReaderContentWebViewLoadingListener {
    val urlLoads: Observable<String>
}
