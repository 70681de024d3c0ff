/*
 * Wraps a list of subscription domains into an exception message and passes it to logException.
 * The private constructor means instances are only created through log.
 */
package com.velvaren.empikapp.ui.product.buttons

import com.velvaren.empikapp.extension.logException

class LimitedSubscriptionException private constructor(
        subscriptionDomains: List<*>
) : Exception("Limited subscription: $subscriptionDomains") {
    companion object {
        fun log(subscriptionDomains: List<*>) = logException(LimitedSubscriptionException(subscriptionDomains))
    }
}
