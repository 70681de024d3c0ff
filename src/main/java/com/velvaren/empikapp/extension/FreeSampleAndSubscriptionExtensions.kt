/*
 * Null-tolerant helpers for free-sample keys and subscription lists; a null or empty list always
 * answers false.
 */
package com.velvaren.empikapp.extension

import com.velvaren.empikapp.net.dto.product.AllSubscriptionAvailability
import com.velvaren.empikapp.net.dto.subscriptions.SubscriptionVariant

/**
 * replace removes every occurrence of the marker, not only a leading one, so "free_sample_42"
 * becomes "42".
 */
internal fun String.removeFreeSamplePrefix(): String =
    replace("free_sample_", "")

/**
 * Unlike removeFreeSamplePrefix, this looks only at the start of the string.
 */
internal fun String.isFreeSampleKey(): Boolean =
    startsWith("free_sample_")

internal fun List<AllSubscriptionAvailability>?.hasPremiumFreeSubscription(): Boolean =
    this?.any { it.isPremiumFreeSubscription() } ?: false

internal fun List<AllSubscriptionAvailability>?.hasPremiumSubscription(): Boolean =
    this?.any { it.isPremiumSubscription() } ?: false

internal fun List<AllSubscriptionAvailability>?.hasNonStandardSubscription(): Boolean =
    this?.any { it.subscriptionVariant != SubscriptionVariant.STANDARD } ?: false
