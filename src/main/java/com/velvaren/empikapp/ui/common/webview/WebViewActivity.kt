/*
 * Shows one page in a web view. onCreate fills the title from the intent, wires the back button
 * and a progress bar driven by load progress, then hands the URL to the presenter, which loads
 * pages through loadUrl. Without a URL the screen closes.
 */
package com.velvaren.empikapp.ui.common.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.velvaren.empikapp.databinding.AWebviewBinding
import com.velvaren.empikapp.extension.setupWebViewSettings
import com.velvaren.empikapp.ui.common.BaseActivity
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.core.scope.Scope

/**
 * In-app browser for one page: a back button, the page title and a progress bar over the page.
 */
class WebViewActivity : BaseActivity(), WebViewPresenterView, AndroidScopeComponent {
    /**
     * Koin scope tied to this activity, and the presenter is resolved from it.
     */
    override val scope: Scope by activityScope()

    /**
     * Lazy, so the scope is first used when onCreate reaches the presenter.
     */
    private val presenter: WebViewPresenter by lazy { scope.get() }
    private val viewBinding by lazy { AWebviewBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // Attached before openPage is called below, so the presenter has its view when it answers.
        attachPresenter(presenter, this)
        viewBinding.textView.text = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        viewBinding.button.setOnClickListener { onBackPressed() }
        // Settings are applied before any page loads.
        viewBinding.webView.setupWebViewSettings()
        viewBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Progress runs from 0 to 100, and the bar shows until it reaches 100.
                viewBinding.progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
        // Only a null EXTRA_URL finishes the activity, because openPage returns Unit, so the elvis
        // applies only when there is no URL.
        intent.getStringExtra(EXTRA_URL)?.let(presenter::openPage) ?: finish()
    }

    override fun loadUrl(url: String) = viewBinding.webView.loadUrl(url)

    override fun onBackPressed() {
        // Back moves through the page history first and leaves the screen only when there is none.
        if (viewBinding.webView.canGoBack()) viewBinding.webView.goBack() else super.onBackPressed()
    }

    companion object {
        private const val EXTRA_URL = "EXTRA_URL"
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_SUBTITLE = "EXTRA_SUBTITLE"

        /**
         * url and title may be null, and a null url makes the screen close at once.
         */
        fun createIntent(context: Context, url: String?, title: String?, subtitle: String? = null): Intent =
            Intent(context, WebViewActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_SUBTITLE, subtitle)

        /**
         * Same intent as createIntent.
         */
        fun newIntent(context: Context, url: String?, title: String?, subtitle: String? = null): Intent =
            createIntent(context, url, title, subtitle)
    }
}
