/*
 * Reports refund possibility, status and credit consumption; every field may be null.
 */
package com.velvaren.empikapp.net.dto.subscriptions

data class RegainCreditDto(
    val refundPossible: Boolean?,
    val status: String?,
    val consumptionPercentage: Int?,
    val usableCreditsCount: Int?,
    val consumedCreditsCount: Int?
)
