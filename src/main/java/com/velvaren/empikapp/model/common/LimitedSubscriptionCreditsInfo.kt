/*
 * Lets this package name the subscription module's credits info type.
 */
package com.velvaren.empikapp.model.common

typealias LimitedSubscriptionCreditsInfo = com.velvaren.subscription.domain.model.LimitedSubscriptionCreditsInfo
