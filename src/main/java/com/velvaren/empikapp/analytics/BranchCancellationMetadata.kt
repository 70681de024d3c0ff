/*
 * Branch metadata step that writes a subscription value into the ContentMetadata with
 * putSubscriptionValue and returns the result.
 */
package com.velvaren.empikapp.analytics

import com.velvaren.norlenex.branchanalytics.putSubscriptionValue
import io.branch.referral.util.ContentMetadata

internal class BranchCancellationMetadata(private val value: Int) : (ContentMetadata) -> ContentMetadata {
    override fun invoke(it: ContentMetadata): ContentMetadata =
        it.putSubscriptionValue(value)
}
