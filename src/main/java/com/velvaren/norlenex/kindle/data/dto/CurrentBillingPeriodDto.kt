/*
 * Carries the start and end of the current billing period as nullable strings.
 */
package com.velvaren.norlenex.kindle.data.dto

data class CurrentBillingPeriodDto(
    val currentBillingPeriodStart: String?,
    val currentBillingPeriodEnd: String?,
)
