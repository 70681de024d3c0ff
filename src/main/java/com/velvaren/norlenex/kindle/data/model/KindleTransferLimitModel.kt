/*
 * Transfer allowance: total and remaining count within the current billing period.
 */
package com.velvaren.norlenex.kindle.data.model

data class KindleTransferLimitModel(
    val transferLimitTotal: Int,
    val transferLimitLeft: Int,
    val currentBillingPeriodStart: String,
    val currentBillingPeriodEnd: String,
)
