package com.velvaren.norlenex.branchanalytics

/**
 * Remembers which subscriptions were already reported to Branch.
 */
interface IBranchStoreManager {
    fun getSentSubscriptionIds(): Set<Int>

    /**
     * Replaces the whole stored set, so pass the ids sent before together with the new ones.
     */
    fun saveSentSubscriptionIds(ids: Set<Int>)
}
