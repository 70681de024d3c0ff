/*
 * Shows the user's Google Play subscription plans and runs the purchase of one, as an MVI activity
 * that only renders and forwards. onCreate inflates the layout, calls observeViewModel, sets up
 * the list and listeners, and then sends ScreenStarted with the network country code. After that,
 * renderViewState turns each view state into progress, list or fullscreen error. handleViewEffect
 * carries out one-off effects: the billing flow, dialogs, login, the rules screen, the success
 * screen or closing. Plan clicks, back, retry buttons and results from the login and rules screens
 * all go back to the view model through sendIntent.
 */
package com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.velvaren.empikapp.extension.visible
import com.velvaren.empikapp.googleplaybilling.R
import com.velvaren.empikapp.googleplaybilling.data.GooglePlayBillingPurchase
import com.velvaren.empikapp.googleplaybilling.data.GooglePlaySubscriptionModel
import com.velvaren.empikapp.googleplaybilling.databinding.AGooglePlayBillingSubscriptionsBinding
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionpurchaserulesscreen.SubscriptionPurchaseRulesScreenActivity
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.model.GoogleBillingFullscreenError
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.model.GooglePlayBillingSubscriptionViewItem
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.model.GooglePlayBillingSubscriptionsIntent
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.model.GooglePlayBillingSubscriptionsViewEffect
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.model.GooglePlayBillingSubscriptionsViewState
import com.velvaren.empikapp.googleplaybilling.ui.successsscreen.GooglePlayBillingSuccessScreenActivity
import com.velvaren.empikapp.googleplaybilling.util.IGooglePlayBillingConnector
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.empikapp.ui.common.ActivityResult
import com.velvaren.empikapp.ui.common.BaseLoginResultContract
import com.velvaren.empikapp.ui.common.EmbeddedActivityResultContract
import com.velvaren.empikapp.ui.common.createCustomActivityStarter
import com.velvaren.norlenex.design.views.ConfirmDialog
import com.velvaren.norlenex.design.views.placeholderscreen.NoConnectionPlaceholderFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class GooglePlayBillingSubscriptionsActivity :
    BaseMVIActivity<
        GooglePlayBillingSubscriptionsViewState,
        GooglePlayBillingSubscriptionsViewEffect,
        GooglePlayBillingSubscriptionsIntent,
        GooglePlayBillingSubscriptionsViewModel
        >(),
    KoinScopeComponent {

    // The screen takes no extras, so the intent only names this activity.
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, GooglePlayBillingSubscriptionsActivity::class.java)
        }
    }

    // Koin scope created lazily with this activity as its source, on first access.
    override val scope: Scope by lazy { createScope(this) }
    override val viewModel: GooglePlayBillingSubscriptionsViewModel by viewModel()

    // Lazy, so inflation happens when onCreate first touches binding in setContentView.
    private val binding by lazy { AGooglePlayBillingSubscriptionsBinding.inflate(layoutInflater) }

    // Lazy, for the same reason as binding: it is built from layoutInflater on first use.
    private val adapter by lazy { GooglePlayBillingSubscriptionsAdapter(layoutInflater) }

    // Both launchers are built as property initializers, so they exist before onCreate runs. Their
    // callbacks turn results into intents.
    private val loginLauncher = createCustomActivityStarter(
        contract = BaseLoginResultContract(),
        callback = { result ->
            sendIntent(GooglePlayBillingSubscriptionsIntent.OnLoginActivityResult(result?.data))
        }
    )

    private val purchaseRulesLauncher = createCustomActivityStarter(
        contract = ShowSubscriptionPurchaseRulesResultContract(),
        callback = { result ->
            result?.let {
                sendIntent(
                    GooglePlayBillingSubscriptionsIntent.OnReturnFromSubscriptionPurchaseRulesScreen(result.data)
                )
            }
        }
    )

    override val rootView get() = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        observeViewModel()

        initViews()
        initListeners()

        // Read before the first intent so the view model gets the country code, or null if it
        // can't be read, together with ScreenStarted.
        val networkCountryIso = readNetworkCountryIso()
        sendIntent(GooglePlayBillingSubscriptionsIntent.ScreenStarted(networkCountryIso))
    }

    // Effects are one-time actions, unlike view states, which describe what the whole screen
    // should look like.
    override fun handleViewEffect(viewEffect: GooglePlayBillingSubscriptionsViewEffect) {
        when (viewEffect) {
            is GooglePlayBillingSubscriptionsViewEffect.LaunchSubscriptionPurchaseFlowEffect -> launchBillingFlow(
                viewEffect.billingClient,
                viewEffect.billingFlowParams
            )
            is GooglePlayBillingSubscriptionsViewEffect.ShowSubscriptionPurchaseCancelledByUserInfo -> {
                showPurchaseCancelledInfo()
            }
            is GooglePlayBillingSubscriptionsViewEffect.ShowSubscriptionPurchaseSuccessScreen -> openSuccessScreen(
                viewEffect.purchasedSubscriptionName
            )
            is GooglePlayBillingSubscriptionsViewEffect.ShowSubscriptionPurchaseRulesScreen -> openSubscriptionPurchaseRules(
                viewEffect.subscriptionTitle,
                viewEffect.description,
                viewEffect.priceText,
                viewEffect.rulesUrl
            )
            is GooglePlayBillingSubscriptionsViewEffect.CloseScreen -> finish()
            is GooglePlayBillingSubscriptionsViewEffect.ShowGenericPurchaseError -> showErrorDialog(
                titleRes = R.string.google_play_billing_purchase_error_title,
                messageRes = R.string.google_play_billing_error_message
            )
            is GooglePlayBillingSubscriptionsViewEffect.ShowLoginActivity -> launchLogin(viewEffect.connector)
        }
    }

    // Branch order sets priority: loading beats an error, and an error beats the list. For
    // example, isLoading true with errorType set shows only the progress bar. A null or empty list
    // with no error still falls through to the fetch error.
    override fun renderViewState(viewState: GooglePlayBillingSubscriptionsViewState) {
        when {
            viewState.isLoading -> showProgress()
            viewState.errorType != null -> showFullscreenError(viewState.errorType!!)
            !viewState.subscriptionList.isNullOrEmpty() -> {
                val subscriptions = viewState.subscriptionList
                showSubscriptions(viewState.userSubscriptionsText, subscriptions!!)
            }
            else -> showFullscreenError(GoogleBillingFullscreenError.SubscriptionsFetchFullscreenError)
        }
    }

    /**
     * Returns null when the network country code can't be read.
     */
    private fun readNetworkCountryIso(): String? = try {
        // Any Throwable from getting the service, the cast or the read is printed and turned into
        // null.
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        telephonyManager.networkCountryIso
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }

    private fun initListeners() {
        // The clicked item is destructured into product details and the chosen offer. The raw
        // ProductDetails object goes out with that offer's token, formatted price and period.
        adapter.onPlanClick = { (productDetails, offer) ->
            sendIntent(
                GooglePlayBillingSubscriptionsIntent.BuySubscriptionProductClickIntent(
                    productDetails = productDetails.productDetailsObject,
                    offerToken = offer.offerToken,
                    formattedPrice = offer.formattedPrice,
                    planPeriod = offer.period
                )
            )
        }
        // Back is sent to the view model and does not finish directly; the screen closes only when
        // a CloseScreen effect arrives.
        binding.toolbar.setOnBackIconViewClicked {
            sendIntent(GooglePlayBillingSubscriptionsIntent.BackButtonClicked)
        }
    }

    private fun initViews() {
        with(binding) {
            toolbar.title = getString(R.string.google_play_billing_subscriptions_title)
            with(googleBillingSubscriptionsRecyclerView) {
                layoutManager = LinearLayoutManager(context)
                // The label is needed because inside with(recyclerView), a plain adapter would
                // name the RecyclerView's own property, and the line would assign it to itself.
                adapter = this@GooglePlayBillingSubscriptionsActivity.adapter
            }
        }
    }

    // Each show method sets all three views, so exactly one of progress bar, list and error
    // container is visible.
    private fun showProgress() = with(binding) {
        googleBillingSubscriptionsProgressBar.isVisible = true
        googleBillingSubscriptionsRecyclerView.isVisible = false
        googleBillingSubscriptionsErrorScreenContainer.isVisible = false
    }

    private fun showSubscriptions(
        userSubscriptionsText: String?,
        subscriptions: List<GooglePlaySubscriptionModel>
    ) = with(binding) {
        googleBillingSubscriptionsProgressBar.isVisible = false
        googleBillingSubscriptionsRecyclerView.isVisible = true
        googleBillingSubscriptionsErrorScreenContainer.isVisible = false

        // The header text comes from the view state, is set on the adapter together with the new
        // items, and may be null.
        adapter.headerText = userSubscriptionsText
        adapter.setItems(
            subscriptions.map { item ->
                GooglePlayBillingSubscriptionViewItem(item)
            }
        )
        // back at the top of the list once offers are loaded
        googleBillingSubscriptionsRecyclerView.scrollTo(0, 0)
    }

    private fun showFullscreenError(type: GoogleBillingFullscreenError) = with(binding) {
        binding.googleBillingSubscriptionsProgressBar.isVisible = false
        binding.googleBillingSubscriptionsRecyclerView.isVisible = false
        binding.googleBillingSubscriptionsErrorScreenContainer.isVisible = true

        // Each error kind picks its own placeholder, and each retry button carries the data it
        // needs back in its intent.
        when (type) {
            is GoogleBillingFullscreenError.PurchaseAcknowledgeFailed -> {
                showPurchaseAcknowledgeError(type.purchase)
            }
            is GoogleBillingFullscreenError.PurchaseFlowFailed -> {
                showPurchaseFlowError(type.productDetails, type.offerToken)
            }
            is GoogleBillingFullscreenError.SubscriptionsFetchFullscreenError -> {
                showInitializationOrSubscriptionDownloadError()
            }
            // Compared by equality instead of with is. This case puts no placeholder into the
            // container; it only reveals the text view mapped to header.
            GoogleBillingFullscreenError.SubscriptionsFetchNotAvailableInYourCountryError -> {
                showNotAvailableInCountryError()
            }
        }
    }

    // Uses only a message and no title or button text. Its click asks the view model to fetch the
    // subscriptions again.
    private fun showInitializationOrSubscriptionDownloadError() = NoConnectionPlaceholderFactory.showPlaceholder(
        textRes = R.string.google_play_billing_error_message,
        container = binding.googleBillingSubscriptionsErrorScreenContainer,
        screenName = GooglePlayBillingSubscriptionsActivity::class.java.name,
        onClick = {
            sendIntent(GooglePlayBillingSubscriptionsIntent.RetryDataDownloadClicked)
        }
    )

    // The purchase is captured in the click lambda, so a retry acknowledges that same purchase.
    private fun showPurchaseAcknowledgeError(details: GooglePlayBillingPurchase) {
        NoConnectionPlaceholderFactory.showPlaceholder(
            titleRes = R.string.google_play_billing_acknowledge_error_title,
            textRes = R.string.google_play_billing_error_message,
            buttonTextRes = R.string.google_play_billing_retry,
            container = binding.googleBillingSubscriptionsErrorScreenContainer,
            screenName = GooglePlayBillingSubscriptionsActivity::class.java.name,
            onClick = {
                sendIntent(
                    GooglePlayBillingSubscriptionsIntent.RetryPurchaseAcknowledgeClicked(
                        details
                    )
                )
            }
        )
    }

    // The product details and offer token are captured, so a retry restarts the purchase of
    // exactly the offer that failed.
    private fun showPurchaseFlowError(
        productDetailsObj: ProductDetails,
        offerToken: String
    ) {
        NoConnectionPlaceholderFactory.showPlaceholder(
            titleRes = R.string.google_play_billing_purchase_error_title,
            textRes = R.string.google_play_billing_error_message,
            buttonTextRes = R.string.google_play_billing_retry,
            container = binding.googleBillingSubscriptionsErrorScreenContainer,
            screenName = GooglePlayBillingSubscriptionsActivity::class.java.name,
            onClick = {
                sendIntent(
                    GooglePlayBillingSubscriptionsIntent.RetryPurchaseClicked(
                        productDetailsObj,
                        offerToken
                    )
                )
            }
        )
    }

    private fun launchBillingFlow(
        billingClient: BillingClient,
        billingFlowParams: BillingFlowParams
    ) {
        // runOnUiThread runs the block at once on the main thread and otherwise posts it there.
        // The effect may therefore arrive on any thread, and the billing flow still starts on the
        // UI thread.
        runOnUiThread {
            startBillingFlow(billingClient, this, billingFlowParams)
        }
    }

    // Starts the success screen first, then reports RESULT_OK to whoever opened this screen and
    // closes it, so back does not return here.
    private fun openSuccessScreen(subscriptionName: String?) {
        startActivity(
            GooglePlayBillingSuccessScreenActivity.createIntent(
                context = this,
                subscriptionName = subscriptionName
            )
        )
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun startBillingFlow(
        billingClient: BillingClient,
        activity: GooglePlayBillingSubscriptionsActivity,
        billingFlowParams: BillingFlowParams
    ) {
        // The BillingResult returned here is not inspected in this method.
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    private fun openSubscriptionPurchaseRules(
        subscriptionTitle: String,
        description: String,
        priceText: String,
        rulesUrl: String
    ) {
        // The intent is built here and passed through the contract unchanged. The OK or cancel
        // outcome comes back through purchaseRulesLauncher's callback.
        purchaseRulesLauncher.launch(
            SubscriptionPurchaseRulesScreenActivity.createIntent(
                context = this,
                subscriptionTitle = subscriptionTitle,
                description = description,
                priceText = priceText,
                rulesUrl = rulesUrl
            )
        )
    }

    // The connector supplies the login intent. Its result returns through loginLauncher as
    // OnLoginActivityResult.
    private fun launchLogin(connector: IGooglePlayBillingConnector) {
        loginLauncher.launch(connector.getSubscribeIntent(this))
    }

    private fun showNotAvailableInCountryError() {
        binding.googleBillingSubscriptionsNotAvailableInYourCountryTextView.visible()
    }

    private fun showPurchaseCancelledInfo() {
        // The cancel text is shown as the dialog title, with no message.
        showErrorDialog(R.string.google_play_billing_purchase_cancelled)
    }

    // When messageRes is null, the dialog is created with a null message. The confirm text and
    // error icon are the same for every call.
    private fun showErrorDialog(
        titleRes: Int,
        messageRes: Int? = null
    ) {
        val dialog = ConfirmDialog.createWithDefaults(
            title = getString(titleRes),
            message = messageRes?.let { getString(it) },
            confirmBtnText = getString(R.string.google_play_billing_error_dialog_confirm),
            iconRes = R.drawable.ic_google_play_billing_error,
            autoDismiss = true
        )
        // Every error dialog uses this same fragment tag.
        dialog.show(supportFragmentManager, "GOOGLE_PLAY_BILLING_ERROR_DIALOG")
    }

    // Lets the caller build the intent and reduces the result code to a Boolean.
    private class ShowSubscriptionPurchaseRulesResultContract : EmbeddedActivityResultContract<Intent, Boolean>() {

        /**
         * Returns the input intent as is, so all the extras come from the caller.
         */
        override fun createIntent(context: Context, input: Intent): Intent = input
        override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult<Boolean> {
            // Only RESULT_OK gives true; RESULT_CANCELED and any other code give false.
            return when (resultCode) {
                Activity.RESULT_OK -> ActivityResult(true)
                Activity.RESULT_CANCELED -> ActivityResult(false)
                else -> ActivityResult(false)
            }
        }
    }
}

/**
 * These private extensions give the layout's views the names used in the activity. The
 * not-available text view maps to header and the error container maps to container.
 */
private val AGooglePlayBillingSubscriptionsBinding.googleBillingSubscriptionsRecyclerView get() = subscriptionList
private val AGooglePlayBillingSubscriptionsBinding.googleBillingSubscriptionsProgressBar get() = progressBar
private val AGooglePlayBillingSubscriptionsBinding.googleBillingSubscriptionsErrorScreenContainer get() = container
private val AGooglePlayBillingSubscriptionsBinding.googleBillingSubscriptionsNotAvailableInYourCountryTextView get() = header
