/*
 * Holds a product's subscription availability, keeping the variant fields as raw strings and
 * parsing them into enums on every read. The parsed variant drives the sub-variant lookup and both
 * premium checks, so an unrecognised raw variant makes both checks return false.
 */
package com.velvaren.empikapp.net.dto.product

import android.os.Parcelable
import com.velvaren.empikapp.net.dto.subscriptions.SubscriptionSubVariant
import com.velvaren.empikapp.net.dto.subscriptions.SubscriptionVariant
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Model of subscription availability for a product.
 */
@Parcelize
data class AllSubscriptionAvailability(
    val definitionId: Int,
    @SerializedName("subscriptionVariant")
    val rawSubscriptionVariant: String,
    @SerializedName("subscriptionSubVariant")
    val rawSubscriptionSubVariant: String?
) : Parcelable {

    /**
     * @return statically defined subscription type, or UNKNOWN when the raw value doesn't match any
     */
    val subscriptionVariant: SubscriptionVariant
        get() {
            // valueOf needs the exact, case-sensitive constant name; any mismatch throws and is
            // mapped to UNKNOWN.
            return try {
                SubscriptionVariant.valueOf(rawSubscriptionVariant)
            } catch (e: Exception) {
                SubscriptionVariant.UNKNOWN
            }
        }


    val subscriptionSubVariant: SubscriptionSubVariant?
        get() = SubscriptionSubVariant.from(subscriptionVariant, rawSubscriptionSubVariant)

    fun isPremiumFreeSubscription(): Boolean = (subscriptionVariant == SubscriptionVariant.FREE)

    /**
     * Both conditions must hold, so a Premium sub-variant under any other variant still returns
     * false.
     */
    fun isPremiumSubscription(): Boolean = (subscriptionVariant == SubscriptionVariant.BUNDLABLE
            && subscriptionSubVariant == SubscriptionSubVariant.Premium)
}
