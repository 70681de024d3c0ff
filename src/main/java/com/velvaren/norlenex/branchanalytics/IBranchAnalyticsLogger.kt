package com.velvaren.norlenex.branchanalytics

import com.velvaren.norlenex.branchanalytics.data.BRANCH_CUSTOM_EVENT
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.ContentMetadata

interface IBranchAnalyticsLogger {
    fun logStandardEvent(event: BRANCH_STANDARD_EVENT)

    /**
     * metadata receives a ContentMetadata to fill and returns the one that is sent, for example {
     * it.putSubscriptionValue(id) }.
     */
    fun logStandardEventWithMetadata(event: BRANCH_STANDARD_EVENT, metadata: (ContentMetadata) -> ContentMetadata)

    /**
     * Takes metadata the same way as logStandardEventWithMetadata.
     */
    fun logCustomEvent(event: BRANCH_CUSTOM_EVENT, metadata: (ContentMetadata) -> ContentMetadata)

    /**
     * Sends a subscribe event for each subscription not sent before and hands its id to onSent.
     */
    fun sendSubscriptionEventsIfNecessary(currentUserSubscriptions: List<Int>, onSent: (Int) -> Unit)

    fun setIdentity(portalUserId: String)

    fun logout()
}
