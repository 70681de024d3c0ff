package com.velvaren.empikapp.ui.product.data

import android.os.Parcelable
import com.velvaren.empikapp.enums.SubscriptionAvailability
import kotlinx.parcelize.Parcelize

/**
 * Simple class to mark subscription availability of a given product
 */

@Parcelize
data class ProductSubscriptionAvailability(
      val subscriptionAvailability: SubscriptionAvailability,
      val subscriptionOnly: Boolean
) : Parcelable {
    fun availableRent(): SubscriptionAvailability = subscriptionAvailability

    fun availablePurchase(): Boolean = !subscriptionOnly
}
