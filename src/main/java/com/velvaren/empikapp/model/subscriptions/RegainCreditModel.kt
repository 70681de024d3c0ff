package com.velvaren.empikapp.model.subscriptions

import com.velvaren.empikapp.net.dto.subscriptions.CreditLockStatus
import com.velvaren.empikapp.net.dto.subscriptions.RegainCreditDto

/**
 * The server's answer to regaining a credit: whether it was refunded, the title's lock status and
 * the credits the subscription has afterwards.
 */
data class RegainCreditModel(
    val refundPossible: Boolean,
    val creditLockStatus: CreditLockStatus?,
    val creditsInfo: CreditsCount?
) {
    data class CreditsCount(val availableCredits: Int, val totalCredits: Int)

    /**
     * The total is usable plus consumed, with a missing consumed count taken as 0: usable 3 and
     * consumed 2 give 3 of 5. With no usable count there is no credits info. A null refundPossible
     * counts as false.
     */
    constructor(dto: RegainCreditDto) : this(
        refundPossible = dto.refundPossible == true,
        creditLockStatus = dto.status?.let { CreditLockStatus.from(it) },
        creditsInfo = dto.usableCreditsCount?.let { usable ->
            CreditsCount(usable, usable + (dto.consumedCreditsCount ?: 0))
        }
    )
}
