/*
 * Drives the Google Play subscriptions screen as an MVI view model. reduce turns each intent into
 * a call to a private handler, and the handlers post new view states or one-off view effects. On
 * start it checks whether billing is available, then loads the offered subscriptions with retries
 * and titles them from remote config. That load ends in either a list or a fullscreen error chosen
 * by the network country. Buying goes through a rules screen first, with the chosen product held
 * in subscriptionPurchaseData until the rules result arrives; the billing result then comes back
 * through purchasesFetchListener, and a successful purchase is acknowledged through an Rx call.
 */
package com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.velvaren.empikapp.extension.logException
import com.velvaren.empikapp.googleplaybilling.R
import com.velvaren.empikapp.googleplaybilling.data.GooglePlayBillingPurchase
import com.velvaren.empikapp.googleplaybilling.data.GooglePlaySubscriptionModel
import com.velvaren.empikapp.googleplaybilling.data.PaymentPlanPeriod
import com.velvaren.empikapp.googleplaybilling.net.usecase.PurchaseAcknowledgeUseCase
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.model.GoogleBillingFullscreenError
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.model.GooglePlayBillingSubscriptionsIntent
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.model.GooglePlayBillingSubscriptionsViewEffect
import com.velvaren.empikapp.googleplaybilling.ui.subscriptionsscreen.model.GooglePlayBillingSubscriptionsViewState
import com.velvaren.empikapp.googleplaybilling.usecase.GetGooglePlayBillingSubscriptionsUseCase
import com.velvaren.empikapp.googleplaybilling.util.GooglePlayBillingPurchaseResult
import com.velvaren.empikapp.googleplaybilling.util.GooglePlayPurchasesFetchListener
import com.velvaren.empikapp.googleplaybilling.util.IGooglePlayBillingConnector
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.util.emptyString
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.remoteconfig.IRemoteConfigProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * rxAndroidTransformer and compositeDisposable are handed straight to BaseViewModel; this class
 * uses neither directly.
 */
class GooglePlayBillingSubscriptionsViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val googlePlayBillingSubscriptionsUseCase: GetGooglePlayBillingSubscriptionsUseCase,
    private val googlePlayBillingConnector: IGooglePlayBillingConnector,
    private val purchaseAcknowledgeUseCase: PurchaseAcknowledgeUseCase,
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val resourceProvider: ResourceProvider
) : BaseViewModel<GooglePlayBillingSubscriptionsViewState, GooglePlayBillingSubscriptionsViewEffect, GooglePlayBillingSubscriptionsIntent>(
    rxAndroidTransformer, compositeDisposable
) {

    companion object {
        /**
         * Extra attempts after the first empty fetch, so an empty result leads to at most three
         * fetch calls (retryCount 2, then 1, then 0) before the error state is shown.
         */
        private const val FETCH_SUBSCRIPTIONS_RETRIES = 2
    }

    /**
     * Pairs the product picked on the list with its offer token, kept between the buy click and
     * the rules screen's answer.
     */
    @VisibleForTesting
    data class SubscriptionPurchaseData(
        val productDetails: ProductDetails,
        val offerToken: String
    )

    /**
     * Set by onBoughtSubscriptionClicked and cleared by startPurchaseAfterRules once used; null
     * means no purchase waits for a rules result. A second buy click before the answer replaces
     * the earlier pair.
     */
    private var subscriptionPurchaseData: SubscriptionPurchaseData? = null

    /**
     * Starts in loading because onScreenStarted begins the subscriptions fetch straight away.
     */
    private val initialState = GooglePlayBillingSubscriptionsViewState(
        isLoading = true
    )

    /**
     * Given to prepareBillingFlow and called with the billing outcome; a null result is ignored,
     * changing neither state nor effects.
     */
    private val purchasesFetchListener = GooglePlayPurchasesFetchListener { purchaseResult ->
        purchaseResult?.let {
            // Success needs both an OK code and at least one purchase; an OK code with an empty
            // purchase list falls to the generic error branch.
            if (it.billingResultCode == BillingClient.BillingResponseCode.OK && it.googlePlayBillingPurchases.isNotEmpty()) {
                onPurchaseSuccess(it)
            } else if (it.billingResultCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                postEffectValue(GooglePlayBillingSubscriptionsViewEffect.ShowSubscriptionPurchaseCancelledByUserInfo)
            } else {
                postEffectValue(GooglePlayBillingSubscriptionsViewEffect.ShowGenericPurchaseError)
            }
        }
    }

    /**
     * Stored by onScreenStarted and read only by isPolishCountry, once all fetch retries have
     * failed.
     */
    private var networkCountryIso: String? = null

    private fun closeScreen() {
        postEffectValue(GooglePlayBillingSubscriptionsViewEffect.CloseScreen)
    }

    private fun fetchPurchasedSubscriptions() {
        fetchSubscriptionsWithRetry(
            googlePlayBillingConnector.getPurchasedSubscriptions()
        )
    }

    /**
     * Each null or empty result logs and calls this method again with retryCount lowered by one,
     * with no delay between tries. Every branch posts through postStateOnMain, so the update
     * reaches the main thread whichever thread runs the callback.
     */
    private fun fetchSubscriptionsWithRetry(
        purchasedSubscriptions: List<String>, retryCount: Int = FETCH_SUBSCRIPTIONS_RETRIES
    ) {
        // Each attempt, retries included, turns loading on and clears any earlier error, so a
        // shown error disappears as soon as a retry starts.
        postStateOnMain(currentState.copy(isLoading = true, errorType = null))
        googlePlayBillingSubscriptionsUseCase.fetchSubscriptions(purchasedSubscriptions) { subscriptions ->
            if (subscriptions.isNullOrEmpty()) {
                logError("Google Play subscriptions initialization failed! subscriptions: $subscriptions, retry count: $retryCount")
                if (retryCount > 0) {
                    fetchSubscriptionsWithRetry(purchasedSubscriptions, retryCount - 1)
                } else {
                    // Example: an iso of null, "PL" or "pl-x" gives the generic fetch error, while
                    // "de" gives the not-available-in-your-country error.
                    val error = if (isPolishCountry()) {
                        GoogleBillingFullscreenError.SubscriptionsFetchFullscreenError
                    } else {
                        GoogleBillingFullscreenError.SubscriptionsFetchNotAvailableInYourCountryError
                    }
                    // Builds a new state instead of copying currentState, so every field other
                    // than isLoading and errorType takes its constructor default.
                    postStateOnMain(GooglePlayBillingSubscriptionsViewState(isLoading = false, errorType = error))
                }
            } else {
                // The first argument is text built from the connector's current subscriptions, and
                // the list is remapped with remote config titles.
                postStateOnMain(
                    GooglePlayBillingSubscriptionsViewState(
                    buildUserSubscriptionsText(), isLoading = false, errorType = null, subscriptionList = mapSubscriptions(subscriptions)
                )
                )
            }
        }
    }

    /**
     * Example: price "9,99" with YEAR becomes "9,99 / " followed by resource string q. UNKNOWN
     * returns the price unchanged.
     */
    private fun appendPeriod(subscriptionPrice: String, paymentPlanPeriod: PaymentPlanPeriod): String {
        return when (paymentPlanPeriod) {
            PaymentPlanPeriod.FOUR_WEEKS -> subscriptionPrice + " / " + resourceProvider.getString(R.string.b)
            PaymentPlanPeriod.YEAR -> subscriptionPrice + " / " + resourceProvider.getString(R.string.q)
            PaymentPlanPeriod.UNKNOWN -> subscriptionPrice
        }
    }

    /**
     * Takes the first remote config entry whose googlePlaySubscriptionId equals productId; a
     * missing config, list or match gives emptyString().
     */
    private fun getRulesUrl(productId: String): String {
        return remoteConfigProvider.googlePlayBillingConfig?.supportedSubscriptions?.find { it.googlePlaySubscriptionId == productId }?.rulesUrl ?: emptyString()
    }

    /**
     * Builds a new model for each item and uses the remote config title when one exists.
     * productDetailsObject is copied in apply because the constructor call does not pass it.
     */
    private fun mapSubscriptions(subscriptions: List<GooglePlaySubscriptionModel>): List<GooglePlaySubscriptionModel> {
        return subscriptions.map {
            GooglePlaySubscriptionModel(
                id = it.id, title = getSubscriptionTitle(it.id) ?: it.title, description = it.description, paymentPlans = it.paymentPlans
            ).apply {
                productDetailsObject = it.productDetailsObject
            }
        }
    }

    /**
     * Returns null when no remote config entry matches, so callers fall back to the Play product's
     * own title.
     */
    private fun getSubscriptionTitle(productId: String): String? {
        return remoteConfigProvider.googlePlayBillingConfig?.supportedSubscriptions?.find { it.googlePlaySubscriptionId == productId }?.title
    }

    /**
     * Example: one subscription "A" formats resource h with "A", while "A" and "B" format g with
     * "A, B" (the default joinToString separator). An empty list uses f.
     */
    private fun buildUserSubscriptionsText(): String {
        val subscriptions = googlePlayBillingConnector.getSubscriptions()
        return when {
            subscriptions.size == 1 -> resourceProvider.getFormattedString(
                R.string.h, subscriptions.single()
            )

            subscriptions.size > 1 -> resourceProvider.getFormattedString(
                R.string.g, subscriptions.joinToString()
            )

            else -> resourceProvider.getString(R.string.f)
        }
    }

    /**
     * The fetch starts even after the login effect is posted for unavailable billing; the login
     * outcome is then handled by onLoginActivityResult.
     */
    private fun onScreenStarted(networkCountryIso: String?) {
        this.networkCountryIso = networkCountryIso
        if (!googlePlayBillingConnector.isBillingAvailable()) {
            postEffectValue(GooglePlayBillingSubscriptionsViewEffect.ShowLoginActivity(googlePlayBillingConnector))
        }
        fetchPurchasedSubscriptions()
    }

    // A missing country iso is treated as Poland
    private fun isPolishCountry(): Boolean {
        // The comparison ignores case, so "PL" and "pl" both match.
        return networkCountryIso.isNullOrEmpty() || networkCountryIso?.startsWith("pl", true) == true
    }

    /**
     * A non-null prepare result is a pair whose parts go into the launch effect. A null result
     * shows a fullscreen error holding the product and offer token, so RetryPurchaseClicked can
     * run the flow again. A thrown error only posts the generic error effect.
     */
    private fun startPurchaseFlow(productDetails: ProductDetails, offerToken: String) {
        try {
            val billingFlowPrepareData = googlePlayBillingSubscriptionsUseCase.prepareBillingFlow(productDetails, offerToken, purchasesFetchListener)
            if (billingFlowPrepareData != null) {
                postEffectValue(
                    GooglePlayBillingSubscriptionsViewEffect.LaunchSubscriptionPurchaseFlowEffect(
                        billingFlowPrepareData.first, billingFlowPrepareData.second
                    )
                )
            } else {
                logError("Billing client and params are null!")
                postStateOnMain(
                    currentState.copy(
                        isLoading = false,
                        errorType = GoogleBillingFullscreenError.PurchaseFlowFailed(productDetails, offerToken)
                    )
                )
            }
        } catch (error: Throwable) {
            logError("purchase error! $error")
            postEffectValue(GooglePlayBillingSubscriptionsViewEffect.ShowGenericPurchaseError)
        }
    }

    /**
     * Wraps the message in an Exception with a fixed prefix so it can go through logException.
     */
    private fun logError(message: String) {
        logException(Exception("Google Play Billing error: $message"))
    }

    /**
     * Nothing is bought here. The rules screen gets the remote config title (or the product's own
     * title), the price with its period appended and the rules URL, and the purchase waits for
     * OnReturnFromSubscriptionPurchaseRulesScreen.
     */
    private fun onBoughtSubscriptionClicked(
        productDetails: ProductDetails,
        offerToken: String,
        subscriptionPrice: String,
        subscriptionPaymentPlanPeriod: PaymentPlanPeriod
    ) {
        subscriptionPurchaseData = SubscriptionPurchaseData(productDetails, offerToken)
        postEffectValue(
            GooglePlayBillingSubscriptionsViewEffect.ShowSubscriptionPurchaseRulesScreen(
                getSubscriptionTitle(productDetails.productId) ?: productDetails.title, productDetails.description, appendPeriod(subscriptionPrice, subscriptionPaymentPlanPeriod), getRulesUrl(productDetails.productId)
            )
        )
    }

    /**
     * Both null and false close the screen; only true keeps it open.
     */
    private fun onLoginActivityResult(resultOk: Boolean?) {
        if (resultOk != true) {
            closeScreen()
        }
    }

    /**
     * A purchase result without any purchase is logged and shown as the generic error rather than
     * acknowledged.
     */
    private fun onPurchaseSuccess(purchaseResult: GooglePlayBillingPurchaseResult) {
        val purchase = purchaseResult.findFirstPurchase()
        if (purchase != null) {
            startPurchaseAcknowledge(purchase)
        } else {
            logError("no purchase to acknowledge on purchase success!")
            postEffectValue(GooglePlayBillingSubscriptionsViewEffect.ShowGenericPurchaseError)
        }
    }

    private fun onRetryDataDownloadClicked() {
        fetchPurchasedSubscriptions()
    }

    /**
     * Clears the failed-flow error and retries with the same product and offer token.
     */
    private fun onRetryPurchaseClicked(
        productDetails: ProductDetails,
        offerToken: String
    ) {
        postState(currentState.copy(errorType = null))
        startPurchaseFlow(productDetails, offerToken)
    }

    /**
     * A false result leaves subscriptionPurchaseData in place; the next buy click overwrites it.
     */
    private fun onRulesAccepted(rulesAccepted: Boolean) {
        if (rulesAccepted) {
            startPurchaseAfterRules()
        }
    }

    /**
     * The data is used once and cleared after the flow starts, so a repeated accepted result only
     * logs an exception.
     */
    private fun startPurchaseAfterRules() {
        if (subscriptionPurchaseData == null) {
            logException(Exception("Purchase data is null after rules accepted!"))
        } else {
            subscriptionPurchaseData?.let { startPurchaseFlow(it.productDetails, it.offerToken) }
            subscriptionPurchaseData = null
        }
    }

    /**
     * Posts through a new main-looper Handler so callbacks from other threads can update state.
     * States built from currentState are captured when this is called, not when the post runs. Any
     * error from posting is printed and not rethrown.
     */
    private fun postStateOnMain(state: GooglePlayBillingSubscriptionsViewState) {
        try {
            Handler(Looper.getMainLooper()).post {
                postState(state)
            }
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }

    /**
     * Shows loading and clears the error before acknowledging; this path serves both a first
     * successful purchase and RetryPurchaseAcknowledgeClicked.
     */
    private fun startPurchaseAcknowledge(purchase: GooglePlayBillingPurchase) {
        postStateOnMain(currentState.copy(isLoading = true, errorType = null))
        acknowledgePurchase(purchase)
    }

    /**
     * On success the screen shows the success effect with the remote config title, which may be
     * null. On error the fullscreen error keeps the purchase, so the retry intent can acknowledge
     * it again.
     */
    fun acknowledgePurchase(purchase: GooglePlayBillingPurchase) = rxSubscribeMaybe(purchaseAcknowledgeUseCase.acknowledgePurchase(
        purchase.purchaseToken, purchase.product
    ), onSuccess = {
        postEffectValue(
            GooglePlayBillingSubscriptionsViewEffect.ShowSubscriptionPurchaseSuccessScreen(
                getSubscriptionTitle(purchase.product)
            )
        )
    }, onError = { error ->
        logError("PURCHASE ACKNOWLEDGE ERROR: $error")
        postStateOnMain(
            currentState.copy(
                isLoading = false,
                errorType = GoogleBillingFullscreenError.PurchaseAcknowledgeFailed(purchase)
            )
        )
    })

    override fun createInitialState() = initialState

    /**
     * oldState is not used; the handlers read currentState instead.
     */
    override fun reduce(
        oldState: GooglePlayBillingSubscriptionsViewState, intent: GooglePlayBillingSubscriptionsIntent
    ) {
        when (intent) {
            is GooglePlayBillingSubscriptionsIntent.ScreenStarted -> onScreenStarted(intent.networkCountryIso)
            is GooglePlayBillingSubscriptionsIntent.BuySubscriptionProductClickIntent -> onBoughtSubscriptionClicked(
                intent.productDetails, intent.offerToken, intent.formattedPrice, intent.planPeriod
            )

            is GooglePlayBillingSubscriptionsIntent.RetryDataDownloadClicked -> onRetryDataDownloadClicked()
            is GooglePlayBillingSubscriptionsIntent.OnReturnFromSubscriptionPurchaseRulesScreen -> onRulesAccepted(intent.rulesAccepted)
            is GooglePlayBillingSubscriptionsIntent.BackButtonClicked -> closeScreen()
            is GooglePlayBillingSubscriptionsIntent.RetryPurchaseClicked -> onRetryPurchaseClicked(intent.productDetails, intent.offerToken)
            is GooglePlayBillingSubscriptionsIntent.RetryPurchaseAcknowledgeClicked -> startPurchaseAcknowledge(intent.purchase)
            is GooglePlayBillingSubscriptionsIntent.OnLoginActivityResult -> onLoginActivityResult(intent.isResultOk)
        }
    }
}
