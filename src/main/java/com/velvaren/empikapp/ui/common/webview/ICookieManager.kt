package com.velvaren.empikapp.ui.common.webview

/**
 * Cookies of the in-app web view.
 */
interface ICookieManager {
    /**
     * Signs the user in on the site of [url] with the web token.
     */
    fun setAuthenticationToken(url: String, token: String)
}
