/*
 * Holds a sync check result with a sync flag, days left and billing period, all nullable.
 */
package com.velvaren.norlenex.kindle.data.dto

data class KindleSyncCheckDto(
    val syncUsed: Boolean?,
    val daysUntilNextSync: Int?,
    val currentBillingPeriod: CurrentBillingPeriodDto?
)
