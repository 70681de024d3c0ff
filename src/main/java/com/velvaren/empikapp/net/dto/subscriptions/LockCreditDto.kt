/*
 * Carries exactly one CreditLockStatus value, declared non-nullable.
 */
package com.velvaren.empikapp.net.dto.subscriptions

data class LockCreditDto(
    val lockStatus: CreditLockStatus
)
