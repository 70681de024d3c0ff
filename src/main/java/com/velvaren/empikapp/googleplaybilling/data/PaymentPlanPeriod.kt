/*
 * Billing periods a subscription payment plan can carry, plus UNKNOWN.
 */
package com.velvaren.empikapp.googleplaybilling.data

enum class PaymentPlanPeriod {
    FOUR_WEEKS,
    YEAR,
    UNKNOWN
}
