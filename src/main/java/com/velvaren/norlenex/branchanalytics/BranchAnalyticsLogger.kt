/*
 * Routes standard, custom and subscription events to the Branch SDK and manages the Branch user
 * identity. Every event goes through send, which can attach caller-built content metadata before
 * logging. Subscription ids already saved by the store manager are skipped, and newly reported
 * ones are added to the saved set.
 */
package com.velvaren.norlenex.branchanalytics

import android.content.Context
import com.velvaren.norlenex.branchanalytics.data.BRANCH_CUSTOM_EVENT
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent
import io.branch.referral.util.ContentMetadata
import timber.log.Timber

/**
 * Sends events through the Branch SDK; without a Branch session (no key, tests) the SDK drops them.
 */
class BranchAnalyticsLogger(
    portalUserIdProvider: String?,
    private val context: Context,
    private val branchStoreManager: IBranchStoreManager,
    private val shouldEnableDebugInterface: () -> Boolean,
) : IBranchAnalyticsLogger {

    init {
        // A null or empty id leaves the identity unset.
        portalUserIdProvider?.takeIf { it.isNotEmpty() }?.let { setIdentity(it) }
    }

    private fun send(event: BranchEvent, metadata: ((ContentMetadata) -> ContentMetadata)? = null) {
        // The metadata lambda fills a fresh ContentMetadata, which is wrapped in a content item
        // and attached to the event.
        metadata?.let { event.addContentItems(BranchUniversalObject().setContentMetadata(it(ContentMetadata()))) }
        // The flag is read on every send, so debug logging follows its current value.
        if (shouldEnableDebugInterface()) {
            Timber.d("Branch event: %s", event.eventName)
        }
        event.logEvent(context)
    }

    override fun logStandardEvent(event: BRANCH_STANDARD_EVENT) = send(BranchEvent(event))

    override fun logStandardEventWithMetadata(event: BRANCH_STANDARD_EVENT, metadata: (ContentMetadata) -> ContentMetadata) =
        send(BranchEvent(event), metadata)

    override fun logCustomEvent(event: BRANCH_CUSTOM_EVENT, metadata: (ContentMetadata) -> ContentMetadata) =
        send(BranchEvent(event.name), metadata)

    /**
     * Example: with {1, 2} saved and current [2, 3, 4], this sends events for 3 and 4, calls
     * onSent for each, then saves {1, 2, 3, 4}. An empty list sends and saves nothing.
     */
    override fun sendSubscriptionEventsIfNecessary(currentUserSubscriptions: List<Int>, onSent: (Int) -> Unit) {
        val sentIds = branchStoreManager.getSentSubscriptionIds()
        val newIds = currentUserSubscriptions.filterNot { it in sentIds }
        newIds.forEach { id ->
            send(BranchEvent(BRANCH_STANDARD_EVENT.SUBSCRIBE)) { it.putSubscriptionValue(id) }
            onSent(id)
        }
        // The save is skipped when nothing is new, leaving the stored set untouched.
        if (newIds.isNotEmpty()) {
            branchStoreManager.saveSentSubscriptionIds(sentIds + newIds)
        }
    }

    override fun setIdentity(portalUserId: String) {
        // getInstance is null-checked, so without a Branch instance the call does nothing.
        Branch.getInstance()?.setIdentity(portalUserId)
    }

    override fun logout() {
        Branch.getInstance()?.logout()
    }
}
