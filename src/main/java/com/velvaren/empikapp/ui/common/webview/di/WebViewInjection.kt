/*
 * Koin definitions that live only inside a WebViewActivity scope, so each scope instance builds
 * its own cookie manager and presenter.
 */
package com.velvaren.empikapp.ui.common.webview.di

import com.velvaren.empikapp.ui.common.webview.CookieManager
import com.velvaren.empikapp.ui.common.webview.ICookieManager
import com.velvaren.empikapp.ui.common.webview.WebViewActivity
import com.velvaren.empikapp.ui.common.webview.WebViewPresenter
import org.koin.dsl.module

val webViewScreenModule = module {
    scope<WebViewActivity> {
        scoped<ICookieManager> { CookieManager() }
        // Koin resolves the four get() calls by the presenter's constructor parameter types, from
        // this scope or from definitions outside it.
        scoped { WebViewPresenter(get(), get(), get(), get()) }
    }
}
