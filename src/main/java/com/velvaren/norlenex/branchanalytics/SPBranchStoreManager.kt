/*
 * Keeps the ids of subscriptions already reported to Branch as a string set in private shared
 * preferences.
 */
package com.velvaren.norlenex.branchanalytics

import android.content.Context

class SPBranchStoreManager(context: Context) : IBranchStoreManager {

    private val preferences = context.getSharedPreferences("branch_analytics", Context.MODE_PRIVATE)

    /**
     * A missing key gives an empty set, and entries that do not parse as integers are dropped.
     */
    override fun getSentSubscriptionIds(): Set<Int> =
        preferences.getStringSet(KEY_SENT_SUBSCRIPTIONS, null).orEmpty().mapNotNull { it.toIntOrNull() }.toSet()

    override fun saveSentSubscriptionIds(ids: Set<Int>) {
        // The whole set is replaced each time, and apply writes it asynchronously.
        preferences.edit().putStringSet(KEY_SENT_SUBSCRIPTIONS, ids.map { it.toString() }.toSet()).apply()
    }

    private companion object {
        const val KEY_SENT_SUBSCRIPTIONS = "sent_subscriptions"
    }
}
