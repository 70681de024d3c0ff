package com.velvaren.empikapp.net.dto.account

import com.velvaren.empikapp.net.dto.common.DefaultDto
import com.velvaren.empikapp.net.dto.subscriptions.PremiumSubscriptionAnnexationDto
import com.velvaren.empikapp.net.dto.subscriptions.UserSubscriptionsDto
import com.velvaren.empikapp.ui.account.blocking.data.UserBlockDto

/**
 * What the app loads at start: subscriptions, account data and a few extras; any part may be
 * absent (a guest has no account data).
 */
data class InitialDataDto(
    val subscriptionData: UserSubscriptionsDto? = null,
    val accountData: MainAccountDto? = null,
    val premiumAnnexationData: PremiumSubscriptionAnnexationDto? = null,
    val userBlockedData: UserBlockDto? = null,
    val additionalData: InitialAdditionalDataDto? = null,
) : DefaultDto()
