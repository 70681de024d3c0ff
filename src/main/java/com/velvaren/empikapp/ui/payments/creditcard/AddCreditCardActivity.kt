/*
 * Hosts a WebView in which the card form is shown, and acts as the view that the presenter drives
 * through callbacks. onCreate attaches the presenter, prepares the WebView and asks the presenter
 * to load the form. The presenter then calls showValidationError with a URL, which installs
 * WebViewClientImpl. From that point each navigation goes to presenter.onPageUrlChanged, and page
 * start and finish go to the presenter's progress methods. The screen ends with RESULT_OK from
 * showCreditCardForm, or with code 1123 and a message from showServerError, which several error
 * callbacks share.
 */
package com.velvaren.empikapp.ui.payments.creditcard

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velvaren.empikapp.databinding.AAddCreditCardBinding
import com.velvaren.empikapp.extension.finishWithResultCode
import com.velvaren.empikapp.extension.finishWithResultIntent
import com.velvaren.empikapp.extension.makeGone
import com.velvaren.empikapp.extension.makeVisible
import com.velvaren.empikapp.extension.setupWebViewSettings
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.empikapp.util.ViewUtils
import com.velvaren.norlenex.R
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import org.koin.core.component.createScope
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

class AddCreditCardActivity :
    BaseActivity(),
    AddCreditCardPresenterView,
    KoinScopeComponent {


    companion object {

        /**
         * The intent carries no extras, and the screen reports its outcome only through its
         * finishing result.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AddCreditCardActivity::class.java)
        }
    }

    /**
     * The Koin scope is created on first access, which happens when the presenter is injected, and
     * onDestroy closes it.
     */
    override val scope: Scope by lazy { createScope(this) }

    private val presenter: AddCreditCardPresenter by scope.inject()

    private val viewBinding: AAddCreditCardBinding by lazy { AAddCreditCardBinding.inflate(layoutInflater) }

    /**
     * LENGTH_INDEFINITE keeps it on screen until hideProgressSnackbar dismisses it.
     */
    private val snackbar: Snackbar by lazy {
        SnackbarHelper.createSnackbar(viewBinding.addCreditCardParentView)
            .setDuration(BaseTransientBottomBar.LENGTH_INDEFINITE)
    }


    /**
     * setContentView runs before the presenter is attached and before setupViews, so the bound
     * views exist when they are used. loadAddCardForm runs last, after the WebView is prepared.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        attachPresenter(presenter, this)

        setupViews()

        presenter.loadAddCardForm()
    }

    private fun setupViews() {
        ViewUtils.prepareWebView(viewBinding.addCreditCardWebView)

        // The toolbar's back icon takes the same path as the system back action.
        viewBinding.addCreditCardToolbar.onBackIconViewClicked = { onBackPressed() }
    }

    /**
     * This does not finish with RESULT_OK. It finishes through showServerError with code 1123 and
     * the generic add-card error text.
     */
    override fun finishScreen() {
        showServerError(getString(R.string.add_credit_card_generic_error))
    }

    override fun hideProgressSnackbar() {
        snackbar.dismiss()
    }

    override fun showProgressSnackbar() {
        snackbar.setText(R.string.add_credit_card_in_progress).show()
    }

    override fun showCardNumberError() {
        showServerError(getString(R.string.no_internet))
    }

    /**
     * Each call installs a new client and applies the WebView settings before loading the URL.
     * After this, every navigation is passed to the presenter.
     */
    override fun showValidationError(url: String) {
        viewBinding.addCreditCardWebView.let {
            it.webViewClient = WebViewClientImpl()
            it.setupWebViewSettings()
            it.loadUrl(url)
        }
    }

    override fun showNoServerConnectionError() {
        showServerError(getString(R.string.no_server_connection))
    }

    override fun showSaveError() {
        showServerError(getString(R.string.add_credit_card_timeout))
    }

    /**
     * This finishes the screen through showServerError with the load-error text.
     */
    override fun hideKeyboard() {
        showServerError(getString(R.string.add_credit_card_load_error))
    }

    override fun showBanner() {
        SnackbarHelper.showSnackbar(viewBinding.addCreditCardParentView)
    }

    override fun hideBanner() {
        SnackbarHelper.hideSnackbar(viewBinding.addCreditCardParentView)
    }

    override fun showProgressBar() {
        viewBinding.addCreditCardProgressBar.makeVisible()
    }

    override fun hideProgressBar() {
        viewBinding.addCreditCardProgressBar.makeGone()
    }

    /**
     * This is the only callback that finishes with RESULT_OK.
     */
    override fun showCreditCardForm() {
        finishWithResultCode(RESULT_OK)
    }

    // Finishes with result code 1123, passing the error text under "message".
    override fun showServerError(error: String) {
        finishWithResultIntent(1123, Intent().apply {
            putExtra("message", error)
        })
    }

    override fun onDestroy() {
        super.onDestroy()

        closeScope()
    }

    /**
     * The class is inner so that its callbacks can reach the activity's presenter.
     */
    private inner class WebViewClientImpl : WebViewClient() {

        /**
         * The presenter's Boolean is returned as is: true stops the WebView from loading the URL,
         * and false lets it load.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            return url.let(presenter::onPageUrlChanged)
        }

        /**
         * This overload is used from API 24 and passes the request's URL as a string to the same
         * presenter method.
         */
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
            return request.url.toString().let(presenter::onPageUrlChanged)
        }

        /**
         * Every page start is forwarded, and the presenter decides whether progress is shown.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            presenter.showProgressUnlessFinished()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            presenter.hideProgressUnlessFinished()
        }
    }
}

/**
 * These private extensions give the binding's generated fields the names used throughout the
 * activity.
 */
private val AAddCreditCardBinding.addCreditCardProgressBar get() = progressBar
private val AAddCreditCardBinding.addCreditCardToolbar get() = toolbar
private val AAddCreditCardBinding.addCreditCardWebView get() = webView
private val AAddCreditCardBinding.addCreditCardParentView get() = layout
