package com.velvaren.empikapp.ui.common.webview

import com.velvaren.empikapp.mvp.IPresenterView

interface WebViewPresenterView : IPresenterView {
    fun loadUrl(url: String)
}
