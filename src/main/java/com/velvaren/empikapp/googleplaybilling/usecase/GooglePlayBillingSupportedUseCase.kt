/*
 * Records whether the Play store can be used for subscriptions. updateAvailability connects and
 * stores the outcome in the store manager, and isStoreAvailable later reads it. A read made before
 * the connection result arrives returns whatever the manager already held.
 */
package com.velvaren.empikapp.googleplaybilling.usecase

import com.velvaren.empikapp.googleplaybilling.util.GooglePlayBillingManager
import com.velvaren.empikapp.googleplaybilling.util.IGooglePlayBillingAvailableStoreManager
import com.velvaren.empikapp.googleplaybilling.util.OnGooglePlayConnectionListener

class GooglePlayBillingSupportedUseCase(
    private val billingManager: GooglePlayBillingManager,
    private val availableStoreManager: IGooglePlayBillingAvailableStoreManager
) {
    fun updateAvailability() {
        billingManager.startConnection(object : OnGooglePlayConnectionListener {
            override fun onConnectionResult(isBillingSupported: Boolean, isSubscriptionsSupported: Boolean) {
                if (isSubscriptionsSupported) {
                    // When the connection reports subscription support, a null answer from the
                    // manager's own check counts as available.
                    availableStoreManager.setAvailable(billingManager.isSubscriptionsSupported() ?: true)
                } else {
                    availableStoreManager.setAvailable(false)
                }
            }
        })
    }

    fun isStoreAvailable() = availableStoreManager.isAvailable()
}
