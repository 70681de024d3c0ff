/*
 * Adds status-code checks as extension functions, which Java callers reach as static methods of
 * SubscriptionStatusCodeKt.
 */
@file:JvmName("SubscriptionStatusCodeKt")

package com.velvaren.subscription.domain.enums

fun SubscriptionStatusCode.isActive() = this == SubscriptionStatusCode.ACTIVE

fun SubscriptionStatusCode.isInactive() = this == SubscriptionStatusCode.INACTIVE

fun SubscriptionStatusCode.isActiveOrCancelled() =
    this == SubscriptionStatusCode.CANCELLED || this == SubscriptionStatusCode.ACTIVE
