/*
 * Wraps a Play Billing BillingClient: it connects with delayed retries, queries subscription
 * product details and owned subscriptions, and builds purchase-flow parameters. The client is
 * created only inside connect, so a query made before that does nothing and its callback never
 * fires, because billingClient is still null. queryProductDetails stores the requested ids in
 * subscriptionIds, and those ids later filter purchase updates pushed to the listener set by
 * setPurchasesFetchListener. Fetched and pushed purchases both go through buildPurchaseResult. The
 * isReady and isConnecting flags keep connect from starting a second setup.
 */
package com.velvaren.empikapp.googleplaybilling.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.velvaren.empikapp.googleplaybilling.data.GooglePlayBillingPurchase
import com.velvaren.empikapp.googleplaybilling.data.GooglePlaySubscriptionModel
import com.velvaren.remoteconfig.data.SupportedSubscriptionPlan
import okhttp3.internal.toImmutableList

class GooglePlayBillingManager internal constructor(
    private val appContext: Context,
) {
    /**
     * Null until the first connect call builds it; code in the same module can read it, but only
     * this class assigns it.
     */
    internal var billingClient: BillingClient? = null
        private set
    /**
     * Receives the purchases pushed through onPurchasesUpdated; while it is null, those updates
     * are dropped.
     */
    private var purchasesFetchListener: GooglePlayPurchasesFetchListener? = null
    /**
     * Becomes true only when setup finishes with OK and returns to false on disconnect; while it
     * is true, connect reports success at once.
     */
    private var isReady = false
    /**
     * True between startConnection and the setup callback, so a second connect call waits through
     * a retry instead of opening another connection.
     */
    private var isConnecting = false
    /**
     * Holds the ids from the last queryProductDetails call. While it is still empty, every pushed
     * purchase is rejected.
     */
    private var subscriptionIds: List<String> = emptyList()

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        onPurchasesUpdated(billingResult, purchases)
    }

    /**
     * With the default of 2 retries, a failed setup retries after 3 seconds with 1 left, then with
     * 0, and only the third failure reports failure: at most three attempts per call.
     */
    fun connect(
        listener: OnGooglePlayConnectionListener,
        retries: Int = RETRIES
    ) {
        // Already connected, so success is reported without touching the client.
        if (billingClient != null && isReady) {
            listener.onConnectionResult(isSuccess = true, isShowSnackBar = true)
            return
        }
        // An attempt is already in flight: try again later and spend a retry, or give up when none
        // remain.
        if (isConnecting) {
            if (retries > 0)
                retryConnection(listener, retries)
             else
                listener.onConnectionResult(isSuccess = false, isShowSnackBar = true)
            return
        }
        // An existing client is reused on reconnect, so only the first call builds one, with
        // pending purchases enabled for one-time products.
        if (billingClient == null) {
            val pendingPurchasesParams = PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build()
            billingClient = BillingClient.newBuilder(appContext)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases(pendingPurchasesParams)
                .build()
        }
        // Set before startConnection so that an overlapping connect call sees the attempt as in
        // flight.
        isConnecting = true
        billingClient?.startConnection(
            object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        setConnecting(false)
                        setReady(true)
                        listener.onConnectionResult(
                            isSuccess = true,
                            isShowSnackBar = true
                        )
                    } else {
                        if (retries > 0) {
                            // The flag must be cleared first; otherwise the retried connect would
                            // see an attempt in flight and take the polling branch.
                            setConnecting(false)
                            retryConnection(listener, retries)
                        } else {
                            // No snackbar when billing is unavailable or the feature is
                            // unsupported, the same codes isSubscriptionsSupported treats as
                            // false; any other final error shows one.
                            val isShowSnackBar =
                                billingResult.responseCode != BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
                                        && billingResult.responseCode != BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED
                            setConnecting(false)
                            listener.onConnectionResult(
                                isSuccess = false,
                                isShowSnackBar = isShowSnackBar
                            )
                        }
                    }
                }

                // Only the ready flag is cleared and the client object is kept, so a later connect
                // restarts the same client.
                override fun onBillingServiceDisconnected() {
                    setReady(false)
                    listener.onConnectionResult(isSuccess = false, isShowSnackBar = true)
                }
            }
        )
    }

    /**
     * Calls connect with the default retry count.
     */
    fun startConnection(listener: OnGooglePlayConnectionListener) = connect(listener)

    fun queryProductDetails(
        googlePlaySubscriptionIds: List<String>,
        acceptablePurchasePlansData: List<SupportedSubscriptionPlan>,
        listener: (List<GooglePlaySubscriptionModel>?) -> Unit
    ) {
        // Stored so that purchases pushed later are accepted only for these products.
        this.subscriptionIds = googlePlaySubscriptionIds
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(
                getProductsList(googlePlaySubscriptionIds)
            )
            .build()
        billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            onProductDetailsResponse(
                acceptablePurchasePlansData,
                listener,
                googlePlaySubscriptionIds,
                billingResult,
                productDetailsList
            )
        }
    }

    private fun onProductDetailsResponse(
        acceptablePurchasePlansData: List<SupportedSubscriptionPlan>,
        subscriptionDetailsListener: (List<GooglePlaySubscriptionModel>?) -> Unit,
        googlePlaySubscriptionIds: List<String>,
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        // A non-OK response passes null rather than an empty list, so callers can tell a failure
        // from a result with no products.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val mappedSubscriptionList = GooglePlayBillingProductDetailsMapper.mapProductDetails(
                productDetailsList,
                acceptablePurchasePlansData
            )
            val filteredSubscriptionListOrdered = filterSubscriptions(
                mappedSubscriptionList,
                googlePlaySubscriptionIds
            )
            subscriptionDetailsListener(filteredSubscriptionListOrdered)
        } else {
            subscriptionDetailsListener(null)
        }
    }

    /**
     * Drops models without payment plans, then returns the rest in the order of the requested ids,
     * skipping ids with no match. Example: ids [b, a] with both models planned gives [b, a]; if a
     * has no plans the result is [b].
     */
    fun filterSubscriptions(
        subscriptionList: List<GooglePlaySubscriptionModel>,
        googlePlaySubscriptionIds: List<String>
    ): List<GooglePlaySubscriptionModel> {
        val subscriptionListFiltered =
            subscriptionList.filter { it.paymentPlans.isNotEmpty() }
        return googlePlaySubscriptionIds.mapNotNull { subscriptionId ->
            subscriptionListFiltered.find { it.productId == subscriptionId }
        }
    }


    /**
     * Builds parameters for a single product. The offer token chooses which offer of that product
     * is bought.
     */
    fun buildBillingFlowParams(
        productDetails: ProductDetails,
        offerToken: String
    ): BillingFlowParams {
        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            )
        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
    }

    /**
     * Passing null detaches the listener, so pushed updates are ignored.
     */
    fun setPurchasesFetchListener(listener: GooglePlayPurchasesFetchListener?) {
        this.purchasesFetchListener = listener
    }

    /**
     * Returns null when no client exists. Otherwise it is false only for BILLING_UNAVAILABLE or
     * FEATURE_NOT_SUPPORTED, and true for any other code.
     */
    fun isSubscriptionsSupported(): Boolean? {
        return billingClient?.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)?.let { billingResult ->
            billingResult.responseCode != BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
                    && billingResult.responseCode != BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED
        }
    }

    /**
     * Queries owned subscriptions only. If connect has not built a client, nothing happens and the
     * listener is never called.
     */
    fun queryPurchases(
        acceptablePurchaseProductIds: List<String>,
        googlePlayPurchasesFetchListener: GooglePlayPurchasesFetchListener
    ) {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(
                BillingClient.ProductType.SUBS
            )
        billingClient?.queryPurchasesAsync(queryPurchasesParams.build()) { billingResult, purchases ->
            onPurchasesResponse(googlePlayPurchasesFetchListener, acceptablePurchaseProductIds, billingResult, purchases)

        }
    }

    private fun onPurchasesResponse(
        listener: GooglePlayPurchasesFetchListener,
        acceptablePurchaseProductIds: List<String>,
        billingResult: BillingResult,
        purchases: List<Purchase>
    ) {
        val purchaseResult = buildPurchaseResult(billingResult, purchases, acceptablePurchaseProductIds)
        listener.onPurchasesFetched(purchaseResult)
    }

    /**
     * The purchase list may be null on non-OK codes. The listener still receives a result carrying
     * the response code and an empty purchase list.
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        purchasesFetchListener?.onPurchasesFetched(buildPurchaseResult(billingResult, purchases, subscriptionIds))
    }

    private fun buildPurchaseResult(
        billingResult: BillingResult,
        purchases: List<Purchase>?,
        acceptablePurchaseProductsIds: List<String>
    ): GooglePlayBillingPurchaseResult {
        val googlePlayPurchases = mutableListOf<GooglePlayBillingPurchase>()
        // A non-OK code or a null list gives an empty purchase list, but the response code is
        // still returned.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.forEach { purchase ->
                if (isPurchaseAcceptable(purchase, acceptablePurchaseProductsIds)) {
                    // products[0] cannot fail here because isPurchaseAcceptable already required a
                    // non-empty list. Only the first product of a multi-product purchase is kept.
                    googlePlayPurchases.add(
                        GooglePlayBillingPurchase(
                            purchaseToken = purchase.purchaseToken,
                            orderId = purchase.orderId,
                            product = purchase.products[0],
                            state = purchase.purchaseState,
                            isAcknowledged = purchase.isAcknowledged,
                            purchaseTime = purchase.purchaseTime
                        )
                    )
                } else {
                    Log.e(
                        GooglePlayBillingManager::class.java.toString(),
                        "GOOGLE PLAY BILLING PURCHASE PRODUCTS ARE EMPTY!"
                    )
                }
            }
        }
        return GooglePlayBillingPurchaseResult(
            billingResultCode = billingResult.responseCode,
            googlePlayBillingPurchases = googlePlayPurchases,
        )
    }

    /**
     * All four conditions must hold, so acknowledged and pending purchases are excluded. The
     * isNotEmpty check comes before products[0], and short-circuit evaluation keeps an empty list
     * from being indexed.
     */
    private fun isPurchaseAcceptable(purchase: Purchase, acceptablePurchaseProductsIds: List<String>) =
        !purchase.isAcknowledged
                && purchase.products.isNotEmpty()
                && acceptablePurchaseProductsIds.contains(purchase.products[0])
                && purchase.purchaseState == Purchase.PurchaseState.PURCHASED

    /**
     * Builds one SUBS product entry per id, in input order.
     */
    private fun getProductsList(productIds: List<String>): List<QueryProductDetailsParams.Product> {
        val list = mutableListOf<QueryProductDetailsParams.Product>()
        productIds.forEach { id ->
            list.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }
        return list.toImmutableList()
    }

    /**
     * Posts the next attempt, with one fewer retry, to the main looper after RETRY_TIME. The
     * retried connect therefore runs on the main thread.
     */
    private fun retryConnection(connectionListener: OnGooglePlayConnectionListener, retries: Int) {
        val retryConnection = Runnable { connect(connectionListener, retries - 1) }
        Handler(Looper.getMainLooper()).postDelayed(retryConnection, RETRY_TIME)
    }

    private fun setConnecting(status: Boolean) {
        this.isConnecting = status
    }

    private fun setReady(status: Boolean) {
        this.isReady = status
    }

    companion object {
        /**
         * Both failed setups and waits for an attempt already in flight use up these retries.
         */
        private const val RETRIES = 2
        /**
         * Delay between attempts, in milliseconds.
         */
        private const val RETRY_TIME = 3_000L
    }

}
