/*
 * Flattens the DTO's nested currentBillingPeriod into two date strings. A null period gives both
 * dates as defaultString(). A missing syncUsed becomes false, and missing daysUntilNextSync
 * becomes 0.
 */
@file:JvmName("KindleSyncCheckModelKt")

package com.velvaren.norlenex.kindle.data.model

import com.velvaren.empikapp.util.defaultString
import com.velvaren.norlenex.kindle.data.dto.KindleSyncCheckDto

internal fun KindleSyncCheckDto.toKindleSyncCheckModel() = KindleSyncCheckModel(
    syncUsed = syncUsed ?: false,
    daysUntilNextSync = daysUntilNextSync ?: 0,
    currentBillingPeriodStart = currentBillingPeriod?.currentBillingPeriodStart ?: defaultString(),
    currentBillingPeriodEnd = currentBillingPeriod?.currentBillingPeriodEnd ?: defaultString(),
)
