/*
 * Base screen that shows one html page, fetched by an injected presenter, in a web view, with a
 * title, a back button, a progress bar and retry placeholders. onCreate prepares the views,
 * attaches the presenter, then calls the subclass's loadContent. The presenter answers through the
 * view callbacks: showHtmlInfo reveals the page, and error placeholders retry by calling
 * loadContent again.
 */
package com.velvaren.empikapp.ui.account.regulationsandfaq

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.AWebviewBinding
import com.velvaren.empikapp.extension.getSettingsIntent
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.model.regulationsandfaq.HtmlModel
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.empikapp.ui.common.VelvarenHtmlInfoPresenterView
import com.velvaren.empikapp.util.ViewUtils
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.views.placeholderscreen.NoConnectionPlaceholderFactory
import org.koin.android.ext.android.inject

abstract class VelvarenHtmlInfoActivity : BaseActivity(), HtmlInfoPresenterView {

    companion object {
        const val REGULATIONS_AND_FAQ_TITLE = "REGULATIONS_AND_FAQ_TITLE"
    }

    /**
     * Read lazily on first use, which happens only when the no-internet placeholder is pushed
     * below the custom toolbar.
     */
    val customToolbarHeight: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.custom_toolbar_height)
    }
    protected val presenter: VelvarenHtmlInfoPresenter by inject()
    /**
     * Inflated on first access in onCreate, and this same binding is reused by every later
     * callback.
     */
    private val viewBinding: AWebviewBinding by lazy { AWebviewBinding.inflate(layoutInflater) }

    /**
     * Runs at the end of onCreate and again from each placeholder's retry action, so it must
     * tolerate repeated calls.
     */
    protected abstract fun loadContent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout and presenter are set up before loadContent, which comes last, so no request
        // starts before the views it reports to exist.
        setContentView(viewBinding.root)
        attachPresenter(presenter, this)
        // Stays hidden until showHtmlInfo has content for it.
        hide(viewBinding.webView)
        applyTitleFromIntent()
        setOnClickListeners()
        loadContent()
    }

    private fun applyTitleFromIntent() {
        // A missing or null title extra aborts creation with IllegalStateException.
        intent.getStringExtra(REGULATIONS_AND_FAQ_TITLE)?.let {
            viewBinding.textView.text = it
        } ?: throw IllegalStateException("REGULATIONS_AND_FAQ_TITLE must be serialised in intent")
    }

    private fun setOnClickListeners() {
        viewBinding.button.setOnClickAction { onBackPressed() }
    }

    override fun showErrorPlaceholder() {
        NoConnectionPlaceholderFactory.createServerErrorPlaceholder(
            getSettingsIntent(this),
            viewBinding.container,
            analyticsPrefix = this::class.java.name
        ) {
            loadContent()
        }
    }

    override fun showNoInternetErrorPlaceholder() {
        NoConnectionPlaceholderFactory.createNoInternetPlaceholder(
            getSettingsIntent(this),
            viewBinding.container,
            analyticsPrefix = this::class.java.name
        ) {
            // Only this placeholder is offset by the toolbar height; the server-error placeholders
            // keep the container's own position.
            loadContent()
        }.also { ViewUtils.setTopMargin(it, customToolbarHeight) }
    }

    override fun showNoServerConnectionErrorPlaceholder() {
        NoConnectionPlaceholderFactory.createServerErrorPlaceholder(
            getSettingsIntent(this),
            viewBinding.container,
            analyticsPrefix = this::class.java.name
        ) {
            loadContent()
        }
    }

    override fun showMessage(message: String?) {
        SnackbarHelper.showSnackbar(viewBinding.container, message)
    }

    override fun showHtmlInfo(htmlModel: HtmlModel) {
        // The progress bar goes away when the page finishes rendering, not when the data arrives.
        viewBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                hideProgressBar()
            }
        }
        // Only the first module is shown, and an empty modules list throws
        // IndexOutOfBoundsException. Null base and history URLs load the html as standalone UTF-8
        // text.
        viewBinding.webView.loadDataWithBaseURL(
            null,
            htmlModel.modules[0].content,
            "text/html; charset=utf-8",
            "utf-8",
            null
        )
        show(viewBinding.webView)
    }

    override fun showProgressBar() {
        show(viewBinding.progressBar)
    }

    override fun hideProgressBar() {
        hide(viewBinding.progressBar)
    }

    override fun showNoInternetSnackbar() {
        SnackbarHelper.showNoInternetSnackbar(viewBinding.container)
    }

    override fun showServerErrorSnackbar() {
        SnackbarHelper.showServerErrorSnackbar(viewBinding.container)
    }
}
