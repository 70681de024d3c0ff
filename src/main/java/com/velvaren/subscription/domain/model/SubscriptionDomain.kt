/*
 * Models one subscription as a data class whose predicate methods classify it by variant, type,
 * status and source. Several flags are private constructor values that are read only through
 * same-named methods. subscriptionForKids is the only mutable property.
 */
package com.velvaren.subscription.domain.model

import com.velvaren.subscription.domain.enums.SubscriptionSourceDomain
import com.velvaren.subscription.domain.enums.SubscriptionStatusCode
import com.velvaren.subscription.domain.enums.SubscriptionType
import com.velvaren.subscription.domain.enums.SubscriptionVariantDomain

/**
 * Private flags still take part in the generated equals, hashCode and copy, so two instances that
 * differ only in source are unequal.
 */
data class SubscriptionDomain(
    val subscriptionId: Int,
    val definitionId: Int, // eg 32
    val subscriptionName: String,
    val subscriptionSubVariantName: String?,
    val subscriptionType: SubscriptionType, // eg. X_FOR_Y
    val subscriptionVariant: SubscriptionVariantDomain, // eg. PREMIUM
    val statusCode: SubscriptionStatusCode, // eg. "ACTIVE", "PENDING"
    val statusLabel: String = "",
    val validDate: String? = null,
    val nextPaymentDate: String? = null,
    val nextCredits: Long,
    val nextPaymentAmount: String? = null,
    private val canBeDeactivatedByUser: Boolean,
    private val isCancellable: Boolean = false,
    private val isTestPeriod: Boolean,
    val problemTip: String = "",
    var subscriptionForKids: Boolean = false,
    val creditsInfo: CreditsInfo? = null,
    private val source: SubscriptionSourceDomain = SubscriptionSourceDomain.ECOM
) {

    fun isFree(): Boolean {
        return subscriptionVariant === SubscriptionVariantDomain.FREE
    }

    fun isPremiumLimited(): Boolean {
        // This requires both the PREMIUM variant and the LIMITED type, so a STANDARD LIMITED
        // subscription gives false.
        return ((subscriptionVariant === SubscriptionVariantDomain.PREMIUM && subscriptionType === SubscriptionType.LIMITED)
                )
    }

    fun isPremium(): Boolean {
        return subscriptionVariant === SubscriptionVariantDomain.PREMIUM
    }

    fun isStandard(): Boolean {
        return subscriptionVariant === SubscriptionVariantDomain.STANDARD
    }

    /**
     * Kotlin keeps properties and functions in separate namespaces, so this public function can
     * share the private property's name.
     */
    fun isTestPeriod() = isTestPeriod

    fun canBeDeactivatedByUser() = canBeDeactivatedByUser

    fun hasCreditsInfo() = creditsInfo != null

    fun isActiveOrCancelled() =
        statusCode == SubscriptionStatusCode.CANCELLED || statusCode == SubscriptionStatusCode.ACTIVE

    /**
     * Every PREMIUM LIMITED case is already PREMIUM, so this is true for any PREMIUM variant,
     * whatever its type.
     */
    fun isPremiumOrLimited() = isPremium() || isPremiumLimited()

    fun isB2B(): Boolean {
        return subscriptionVariant === SubscriptionVariantDomain.B2B
    }

    /**
     * This needs both the STANDARD variant and a definitionId of exactly 32; STANDARD with 31
     * gives false.
     */
    fun isStandard32(): Boolean {
        return subscriptionVariant === SubscriptionVariantDomain.STANDARD && definitionId == 32
    }

    fun isCancellable(): Boolean = isCancellable

    /**
     * source defaults to ECOM, so only instances built with GOOGLE explicitly return true.
     */
    fun isFromGoogle(): Boolean = source === SubscriptionSourceDomain.GOOGLE

    fun isInactive(): Boolean = statusCode == SubscriptionStatusCode.INACTIVE

    fun isLibrary(): Boolean {
        return subscriptionVariant === SubscriptionVariantDomain.LIBRARY
    }

    /**
     * Determines if subscription is limited.
     */
    fun isLimited(): Boolean {
        // This looks only at the type, so a STANDARD LIMITED subscription counts, unlike with
        // isPremiumLimited.
        return subscriptionType === SubscriptionType.LIMITED
    }

    companion object
}
