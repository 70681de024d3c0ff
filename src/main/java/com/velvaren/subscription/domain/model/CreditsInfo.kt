/*
 * Holds raw credit counts and converts them to the limited-subscription view.
 */
package com.velvaren.subscription.domain.model

data class CreditsInfo(val usableCreditsCount: Int, val consumedCreditsCount: Int) {

    /**
     * The arguments are reordered to consumed, usable, then their sum; usable 7 and consumed 3
     * give (3, 7, 10).
     */
    fun toLimited(): LimitedSubscriptionCreditsInfo {
        return LimitedSubscriptionCreditsInfo(
            consumedCreditsCount,
            usableCreditsCount,
            consumedCreditsCount + usableCreditsCount
        )
    }
}
