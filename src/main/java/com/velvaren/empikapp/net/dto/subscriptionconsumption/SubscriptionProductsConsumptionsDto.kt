package com.velvaren.empikapp.net.dto.subscriptionconsumption

import com.velvaren.empikapp.analytics.subscriptionconsumption.model.SubscriptionProductConsumptionEntity

/**
 * The stored read or listened ranges of subscription products, sent in one batch.
 */
data class SubscriptionProductsConsumptionsDto(
    val consumptions: List<SubscriptionProductConsumptionEntity>,
)
