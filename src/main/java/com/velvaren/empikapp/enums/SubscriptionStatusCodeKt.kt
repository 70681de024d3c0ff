/*
 * Maps codes to the view's SubscriptionStatus: ACTIVE and CANCELLED give ACTIVE, and every other
 * code, such as PENDING or FIRST_PAYMENT_REJECTED, gives ERROR. JvmName fixes the Java class name.
 */
@file:JvmName("SubscriptionStatusCodeKt")

package com.velvaren.empikapp.enums

import com.velvaren.empikapp.view.account.SubscriptionStatus

fun toSubscriptionStatus(codeStatusCode: SubscriptionStatusCode): SubscriptionStatus {
    return if (codeStatusCode.isActiveOrCancelled())
        SubscriptionStatus.ACTIVE
    else
        SubscriptionStatus.ERROR
}

fun SubscriptionStatusCode.isActive(): Boolean {
    return this == SubscriptionStatusCode.ACTIVE
}

fun SubscriptionStatusCode.isActiveOrCancelled(): Boolean {
    return this == SubscriptionStatusCode.CANCELLED || this == SubscriptionStatusCode.ACTIVE
}
