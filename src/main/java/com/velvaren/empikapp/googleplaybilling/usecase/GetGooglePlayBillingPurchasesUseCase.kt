/*
 * Fetches the user's purchases through the billing manager. It opens a connection, and once the
 * result arrives it either queries purchases for the subscription ids in remote config or reports
 * null to the listener when billing is unsupported. Results reach the caller through the listener,
 * not through a return value.
 */
package com.velvaren.empikapp.googleplaybilling.usecase

import com.velvaren.empikapp.googleplaybilling.util.GooglePlayBillingManager
import com.velvaren.empikapp.googleplaybilling.util.GooglePlayPurchasesFetchListener
import com.velvaren.empikapp.googleplaybilling.util.OnGooglePlayConnectionListener
import com.velvaren.remoteconfig.IRemoteConfigProvider

class GetGooglePlayBillingPurchasesUseCase(
    private val billingManager: GooglePlayBillingManager,
    private val remoteConfigProvider: IRemoteConfigProvider,
) {
    fun fetchPurchases(listener: GooglePlayPurchasesFetchListener) {
        billingManager.startConnection(object : OnGooglePlayConnectionListener {
            override fun onConnectionResult(isBillingSupported: Boolean, isSubscriptionsSupported: Boolean) {
                if (isBillingSupported) {
                    // A missing config or subscription list gives an empty id list, so the query
                    // still runs instead of reporting null.
                    val ids = remoteConfigProvider.googlePlayBillingConfig?.supportedSubscriptions?.map {
                        it.googlePlaySubscriptionId
                    } ?: emptyList()
                    billingManager.queryPurchases(ids, listener)
                } else {
                    listener.onPurchasesFetched(null)
                }
            }
        })
    }
}
