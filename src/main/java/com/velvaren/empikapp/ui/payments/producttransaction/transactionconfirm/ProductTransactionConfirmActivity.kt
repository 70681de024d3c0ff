/*
 * Runs the screen that confirms a product payment. It reads the product, finalization state,
 * payment request and VAT country from its intent and passes them to an injected presenter. After
 * that it acts only as the presenter's view: the presenter decides which inputs (auth code, BLIK,
 * CVV) are shown, reads what was typed, and reports errors, progress and snackbars back through
 * the view methods. For a web payment, the content is swapped for a WebView, and every navigation
 * it attempts is handed to the presenter together with the order id. The presenter can then open
 * the link outside the app or move to the success screen.
 */
package com.velvaren.empikapp.ui.payments.producttransaction.transactionconfirm

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velvaren.empikapp.databinding.AProductTransactionConfirmBinding
import com.velvaren.empikapp.extension.enableJavaScript
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.onClick
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.model.payments.CountryModel
import com.velvaren.empikapp.model.payments.FinalizationStateModel
import com.velvaren.empikapp.model.product.ProductModel
import com.velvaren.empikapp.net.dto.payments.ValidatePaymentRequestDto
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.empikapp.ui.payments.producttransaction.transactionsuccess.ProductTransactionSuccessActivity
import com.velvaren.empikapp.util.KeyboardUtils
import com.velvaren.empikapp.util.ViewUtils
import com.velvaren.norlenex.R
import com.velvaren.norlenex.design.utils.SnackbarHelper
import org.koin.core.component.createScope
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.inject
import org.koin.core.scope.Scope

class ProductTransactionConfirmActivity : BaseActivity(), ProductTransactionConfirmPresenterView, KoinScopeComponent {

    /**
     * The Koin scope is created on first access and closed in onDestroy, so scoped instances live
     * only as long as this activity.
     */
    override val scope: Scope by lazy { createScope(this) }

    /**
     * Resolved lazily through inject(); the first access is attachView in onCreate.
     */
    private val presenter: ProductTransactionConfirmPresenter by inject()

    /**
     * The binding is inflated on first access, which is setContentView in onCreate, so every later
     * view method works on that same hierarchy.
     */
    private val viewBinding by lazy { AProductTransactionConfirmBinding.inflate(layoutInflater) }

    companion object {

        /**
         * newIntent writes the extras under these keys and onCreate reads them back, so both sides
         * must use the same constants.
         */
        private const val EXTRA_PRODUCT_MODEL = "EXTRA_PRODUCT_MODEL"
        private const val EXTRA_FINALIZATION_STATE = "EXTRA_FINALIZATION_STATE_MODEL"
        private const val EXTRA_VALIDATE_PAYMENT_REQUEST_DTO = "EXTRA_VALIDATE_PAYMENT_REQUEST_DTO"
        private const val EXTRA_VAT_SELECTED_COUNTRY = "EXTRA_VAT_SELECTED_COUNTRY"

        /**
         * Packs the four models as parcelable extras; onCreate expects all four to be present.
         */
        fun newIntent(
            context: Context,
            productModel: ProductModel,
            finalizationStateModel: FinalizationStateModel,
            validatePaymentRequestDto: ValidatePaymentRequestDto,
            selectedVatCountry: CountryModel
        ): Intent = Intent(context, ProductTransactionConfirmActivity::class.java)
            .putExtra(EXTRA_PRODUCT_MODEL, productModel)
            .putExtra(EXTRA_FINALIZATION_STATE, finalizationStateModel)
            .putExtra(EXTRA_VALIDATE_PAYMENT_REQUEST_DTO, validatePaymentRequestDto)
            .putExtra(EXTRA_VAT_SELECTED_COUNTRY, selectedVatCountry)
    }

    /**
     * Reads back the finalization state that newIntent stored.
     */
    private fun getFinalizationStateModel(): FinalizationStateModel =
        intent.getParcelableExtra(EXTRA_FINALIZATION_STATE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        // The WebView is reset before the presenter can call loadPaymentPage.
        ViewUtils.resetWebView(viewBinding.transactionConfirmWebView)

        // The view is attached before the click handlers and initialize, so any callback the
        // presenter makes during initialize reaches a live view.
        attachView(presenter, this)

        setupActions()
        presenter.initialize(
            productModel = intent.getParcelableExtra(EXTRA_PRODUCT_MODEL),
            finalizationStateModel = getFinalizationStateModel(),
            validatePaymentRequestDto = intent.getParcelableExtra(EXTRA_VALIDATE_PAYMENT_REQUEST_DTO),
            selectedVatCountry = intent.getParcelableExtra(EXTRA_VAT_SELECTED_COUNTRY)
        )
    }

    /**
     * Closes the scope after super.onDestroy(), so scoped objects are released once the activity
     * itself is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeScope()
    }

    private fun setupActions() {
        // The back button goes through onBackPressed so the keyboard is hidden the same way as
        // with the system back key.
        viewBinding.transactionConfirmBackButton.onClick { onBackPressed() }
        viewBinding.transactionConfirmResendSmsTextView.onClick { presenter.onResendSmsClick() }
        viewBinding.transactionConfirmButton.onClick { presenter.onConfirmClick() }
    }

    override fun onBackPressed() {
        // The keyboard is hidden before super, which may finish the activity.
        KeyboardUtils.hideKeyboard(this)

        super.onBackPressed()
    }

    override fun getAuthCodeText() = viewBinding.transactionConfirmAuthCodeEditText.getText()

    /**
     * Turns the resource id into a string and sets it as the field's error; the CVV and BLIK error
     * methods work the same way.
     */
    override fun showAuthCodeError(textResId: Int) =
        viewBinding.transactionConfirmAuthCodeEditText.setError(getString(textResId))

    override fun getBlikCodeText() = viewBinding.transactionConfirmBlikCodeEditText.getText()

    override fun showCvvError(textResId: Int) =
        viewBinding.transactionConfirmCvvEditText.setError(getString(textResId))

    override fun getCvvText() = viewBinding.transactionConfirmCvvEditText.getText()

    override fun showBlikCodeError(textResId: Int) =
        viewBinding.transactionConfirmBlikCodeEditText.setError(getString(textResId))

    override fun showAuthCodeSection(visible: Boolean, userMail: String) {
        viewBinding.transactionConfirmAuthCodeLabelTextView.setVisible(visible)
        // The label is formatted with userMail on every call, even when visible is false.
        viewBinding.transactionConfirmAuthCodeLabelTextView.text =
            String.format(getString(R.string.payment_confirm_auth_label), userMail)
        viewBinding.transactionConfirmAuthCodeEditText.setVisible(visible)
        viewBinding.transactionConfirmResendSmsTextView.setVisible(visible)
    }

    override fun setBlikCodeVisible(visible: Boolean) {
        viewBinding.transactionConfirmBlikCodeLabelTextView.setVisible(visible)
        viewBinding.transactionConfirmBlikCodeEditText.setVisible(visible)
    }

    override fun setCvvVisible(visible: Boolean) {
        viewBinding.transactionConfirmCvvLabelTextView.setVisible(visible)
        viewBinding.transactionConfirmCvvEditText.setVisible(visible)
    }

    /**
     * The client that carries orderId is attached before loadUrl, so the first navigation is
     * already routed to the presenter. JavaScript is enabled before the page loads.
     */
    override fun loadPaymentPage(orderId: String, url: String) {
        viewBinding.transactionConfirmWebView.show()
        viewBinding.transactionConfirmAllContentContainer.hide()
        viewBinding.transactionConfirmWebView.enableJavaScript()
        viewBinding.transactionConfirmWebView.webViewClient = WebViewClientImpl(orderId = orderId)
        viewBinding.transactionConfirmWebView.loadUrl(url)
    }

    /**
     * It is an inner class so it can reach the presenter and hideProgress. Each instance is bound
     * to the order id of the page it serves.
     */
    @Suppress("OverridingDeprecatedMember")
    private inner class WebViewClientImpl(private val orderId: String) : WebViewClient() {

        /**
         * Both overloads forward to the same presenter method, so URL handling is the same on
         * every API level. A true result stops the WebView from loading the URL.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) =
            presenter.onUrlOverride(orderId, request.url.toString())

        override fun shouldOverrideUrlLoading(view: WebView, url: String) =
            presenter.onUrlOverride(orderId, url)

        // Before API 23 there is no onPageCommitVisible, so the progress is hidden once the page finishes
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            // On M and above this is skipped, because onPageCommitVisible hides the progress
            // sooner.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                hideProgress()
            }
        }

        override fun onPageCommitVisible(view: WebView, url: String) {
            super.onPageCommitVisible(view, url)

            // Hides the progress once the new page's content is about to be drawn, which is
            // earlier than onPageFinished.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hideProgress()
            }
        }
    }

    override fun openPaymentLink(uri: Uri): Boolean {
        // ACTION_VIEW lets the system pick an app for the URI; if none exists, a snackbar shows
        // the URI instead of the app crashing.
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            SnackbarHelper.make(viewBinding.coordinatorLayout)
                .setText(String.format(getString(R.string.no_payment_link_app), uri))
                .show()
        }

        // Returns true whether or not an app was found.
        return true
    }

    override fun showProgress() {
        viewBinding.transactionConfirmProgressBar.show()
    }

    override fun hideProgress() {
        viewBinding.transactionConfirmProgressBar.hide()
    }

    override fun setConfirmButtonEnabled(enabled: Boolean) {
        viewBinding.transactionConfirmButton.isEnabled = enabled
    }

    override fun showMessage(message: String) =
        SnackbarHelper.showMessage(viewBinding.coordinatorLayout, message)

    /**
     * Passes the resource id straight to the snackbar, while showMessage takes text that is
     * already resolved.
     */
    override fun showMessageResource(textResId: Int) =
        SnackbarHelper.make(viewBinding.coordinatorLayout).setText(textResId).show()

    override fun showSnackbar() = SnackbarHelper.show(viewBinding.coordinatorLayout)

    override fun hideSnackbar() = SnackbarHelper.hide(viewBinding.coordinatorLayout)

    override fun navigateToSuccess(
        productModel: ProductModel,
        orderId: String,
        transactionId: String?
    ) {
        // Only the product and order id are handed to the success screen.
        startActivity(
            ProductTransactionSuccessActivity.newIntent(
                context = this,
                productModel = productModel,
                orderId = orderId,
            )
        )
        // finish() takes this screen off the back stack, so Back from the success screen does not
        // return to confirmation.
        finish()
    }

}

/**
 * These file-private aliases expose the binding's views under prefixed names, and the activity
 * uses only these names.
 */
private val AProductTransactionConfirmBinding.transactionConfirmAllContentContainer get() = allContentContainer
private val AProductTransactionConfirmBinding.transactionConfirmAuthCodeEditText get() = authCodeEditText
private val AProductTransactionConfirmBinding.transactionConfirmAuthCodeLabelTextView get() = authCodeLabelTextView
private val AProductTransactionConfirmBinding.transactionConfirmBackButton get() = backButton
private val AProductTransactionConfirmBinding.transactionConfirmBlikCodeEditText get() = blikCodeEditText
private val AProductTransactionConfirmBinding.transactionConfirmBlikCodeLabelTextView get() = blikCodeLabelTextView
private val AProductTransactionConfirmBinding.transactionConfirmButton get() = confirmButton
private val AProductTransactionConfirmBinding.transactionConfirmCvvEditText get() = cvvEditText
private val AProductTransactionConfirmBinding.transactionConfirmCvvLabelTextView get() = cvvLabelTextView
private val AProductTransactionConfirmBinding.transactionConfirmProgressBar get() = progressBar
private val AProductTransactionConfirmBinding.transactionConfirmResendSmsTextView get() = resendSmsTextView
private val AProductTransactionConfirmBinding.transactionConfirmWebView get() = webView
