/*
 * Whether the sync was used and when the next sync becomes possible, with billing period bounds.
 */
package com.velvaren.norlenex.kindle.data.model

data class KindleSyncCheckModel(
    val syncUsed: Boolean,
    val daysUntilNextSync: Int,
    val currentBillingPeriodStart: String,
    val currentBillingPeriodEnd: String,
)
