package com.velvaren.subscription.domain.model

/**
 * @param totalLimit total credit limit of this subscription
 * @param creditsUsed number of credits taken so far
 * @param creditsLeft number of credits left
 */
data class LimitedSubscriptionCreditsInfo(val creditsUsed: Int, val creditsLeft: Int, val totalLimit: Int) {

    /**
     * Taking zero or below as empty, so a negative creditsLeft also counts as no credits.
     */
    val noCreditsLeft = creditsLeft <= 0
}
