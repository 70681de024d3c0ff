/*
 * Lists three premium subscription states: NONE, FREE and FULL.
 */
package com.velvaren.empikapp.ui.account.subscriptions.data

enum class PremiumSubscriptionType {
    NONE,
    FREE,
    FULL
}
