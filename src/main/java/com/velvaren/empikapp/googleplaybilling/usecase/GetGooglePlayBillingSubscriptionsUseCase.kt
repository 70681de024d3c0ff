/*
 * Loads Google Play product details for the subscriptions listed in remote config, and prepares
 * purchase flows for them. The public fetch reads the config and returns null at once when no
 * subscriptions are listed. Otherwise it derives the ids and enabled plans and hands them to the
 * private overload, which connects and queries product details. The billing manager is shared
 * state: prepareBillingFlow reads its client and sets its purchase listener.
 */
package com.velvaren.empikapp.googleplaybilling.usecase

import com.android.billingclient.api.ProductDetails
import com.velvaren.empikapp.googleplaybilling.data.GooglePlaySubscriptionModel
import com.velvaren.empikapp.googleplaybilling.util.GooglePlayBillingManager
import com.velvaren.empikapp.googleplaybilling.util.GooglePlayPurchasesFetchListener
import com.velvaren.empikapp.googleplaybilling.util.OnGooglePlayConnectionListener
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.velvaren.remoteconfig.data.SupportedSubscriptionPlan

class GetGooglePlayBillingSubscriptionsUseCase(
    val billingManager: GooglePlayBillingManager,
    private val remoteConfigProvider: IRemoteConfigProvider
) {

    fun fetchSubscriptions(
        userActiveSubscriptionsDefinitionIds: List<String>,
        listener: (List<GooglePlaySubscriptionModel>?) -> Unit
    ) {
        // query google play products details of supported subscriptions and their enabled plans via billing client

        val supportedSubscriptions =
            remoteConfigProvider.googlePlayBillingConfig?.supportedSubscriptions ?: arrayListOf()

        // Null covers both a missing config and an empty list, so the listener cannot tell these
        // cases apart from unsupported billing.
        if (supportedSubscriptions.isEmpty()) {
            listener.invoke(null)
            return
        }

        val subscriptionIds = supportedSubscriptions.map { it.googlePlaySubscriptionId }

        // Keeps only plans whose enabled flag is true, flattened across all subscriptions; a null
        // plan list adds nothing. Example: plans [A enabled, B disabled] plus a null list give
        // [A].
        val excludedSubscriptionsPlanIds = supportedSubscriptions
            .map {
                it.supportedPlans?.filter { plan -> plan.enabled }.orEmpty()
            }
            .flatten()

        fetchSubscriptions(
            subscriptionIds,
            excludedSubscriptionsPlanIds,
            listener
        )
    }

    /**
     * When the manager has no client, this returns null without registering the listener.
     * Otherwise it sets the listener first, then returns the client paired with the built flow
     * params for the caller to launch.
     */
    fun prepareBillingFlow(
        productDetails: ProductDetails,
        offerToken: String,
        purchaseUpdateListener: GooglePlayPurchasesFetchListener
    ) = billingManager.billingClient?.let { client ->
        billingManager.setPurchasesFetchListener(
            purchaseUpdateListener
        )
        client to billingManager.buildBillingFlowParams(productDetails, offerToken)
    }

    private fun fetchSubscriptions(
        subscriptionIds: List<String>,
        supportedSubscriptionsSupportedPlans: List<SupportedSubscriptionPlan>,
        listener: (List<GooglePlaySubscriptionModel>?) -> Unit
    ) {
        // Only the billing flag decides the outcome here; the subscriptions flag is ignored.
        billingManager.startConnection(object : OnGooglePlayConnectionListener {
            override fun onConnectionResult(
                isBillingSupported: Boolean,
                isSubscriptionsSupported: Boolean
            ) {
                if (isBillingSupported) {
                    billingManager.queryProductDetails(
                        subscriptionIds,
                        supportedSubscriptionsSupportedPlans,
                        listener
                    )
                } else {
                    listener.invoke(null)
                }
            }
        })
    }
}
