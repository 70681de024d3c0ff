/*
 * Converts a transfer limit DTO into a model without nulls, defaulting missing counts to 0 and
 * missing billing period bounds to empty strings.
 */
package com.velvaren.norlenex.kindle.data.model

import com.velvaren.empikapp.util.emptyString
import com.velvaren.norlenex.kindle.data.dto.KindleTransferLimitDto

fun KindleTransferLimitDto.toKindleTransferLimitModel(): KindleTransferLimitModel {
    // A null billingPeriod yields empty bounds too.
    return KindleTransferLimitModel(
        transferLimitTotal = transferLimitTotal ?: 0,
        transferLimitLeft = transferLimitLeft ?: 0,
        currentBillingPeriodStart = billingPeriod?.currentBillingPeriodStart ?: emptyString(),
        currentBillingPeriodEnd = billingPeriod?.currentBillingPeriodEnd ?: emptyString(),
    )
}
