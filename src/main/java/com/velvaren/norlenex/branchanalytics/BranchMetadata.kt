/*
 * Tags Branch content metadata with a subscription definition id, stored as its decimal text.
 */
package com.velvaren.norlenex.branchanalytics

import io.branch.referral.util.ContentMetadata

private const val KEY_SUBSCRIPTION_DEFINITION_ID = "SUBSCRIPTION_DEFINITION_ID"

fun ContentMetadata.putSubscriptionValue(value: Int): ContentMetadata =
    addCustomMetadata(KEY_SUBSCRIPTION_DEFINITION_ID, value.toString())
