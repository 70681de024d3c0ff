/*
 * Puts the web sign-in token into the platform web view cookie store for the host of a URL.
 */
package com.velvaren.empikapp.ui.common.webview

import android.net.Uri

class CookieManager : ICookieManager {
    override fun setAuthenticationToken(url: String, token: String) {
        // A URL with no host, such as a bare path, sets no cookie.
        val host = Uri.parse(url).host ?: return
        android.webkit.CookieManager.getInstance().run {
            setAcceptCookie(true)
            setCookie(host, "$AUTH_COOKIE=$token; path=/; secure")
            // flush writes the cookie to storage now.
            flush()
        }
    }

    private companion object {
        const val AUTH_COOKIE = "webAuthToken"
    }
}
