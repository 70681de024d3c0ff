/*
 * Holds the dialog's state: a nullable subscription and an end date string.
 */
package com.velvaren.empikapp.ui.b2b.model

import com.velvaren.remoteconfig.data.B2BSubscription

data class B2BSubscriptionViewState(
    val subscription: B2BSubscription?,
    val endDate: String
)
