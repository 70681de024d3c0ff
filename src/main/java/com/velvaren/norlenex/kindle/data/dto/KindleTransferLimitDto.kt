/*
 * Holds remaining and total transfer limits with their billing period, all nullable.
 */
package com.velvaren.norlenex.kindle.data.dto

data class KindleTransferLimitDto(
    val transferLimitLeft: Int?,
    val transferLimitTotal: Int?,
    val billingPeriod: CurrentBillingPeriodDto?
)
