/*
 * Pairs a subscription definition id with a rotator endpoint name, both as strings.
 */
package com.velvaren.remoteconfig.data

data class SubscriptionsWithCustomHomeData(
    val subscriptionDefinitionId: String,
    val subscriptionRotatorEndpointName: String
)
