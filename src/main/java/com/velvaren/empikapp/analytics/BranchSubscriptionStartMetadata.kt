/*
 * Branch subscription-start metadata step that writes the given subscription value through
 * putSubscriptionValue and returns the metadata.
 */
package com.velvaren.empikapp.analytics

import com.velvaren.norlenex.branchanalytics.putSubscriptionValue
import io.branch.referral.util.ContentMetadata

internal class BranchSubscriptionStartMetadata(private val value: Int) : (ContentMetadata) -> ContentMetadata {
    override fun invoke(it: ContentMetadata): ContentMetadata =
        it.putSubscriptionValue(value)
}
