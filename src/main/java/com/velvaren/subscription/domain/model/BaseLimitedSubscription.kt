/*
 * Derives a credit summary from the two counts that any limited subscription supplies.
 */
package com.velvaren.subscription.domain.model

interface BaseLimitedSubscription {
    val usableCreditsCount: Int
    val consumedCreditsCount: Int

    /**
     * Rebuilt on each access from consumed, usable, then their sum, e.g. 3 consumed and 7 usable
     * give a total of 10.
     */
    val creditsInfo: LimitedSubscriptionCreditsInfo
        get() = LimitedSubscriptionCreditsInfo(
            consumedCreditsCount, usableCreditsCount, consumedCreditsCount + usableCreditsCount
        )
}
