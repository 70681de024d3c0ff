package com.velvaren.empikapp.ui.account.subscriptions.data

import android.content.Context
import com.velvaren.empikapp.util.SharedPreferencesHelper
import org.joda.time.DateTime

/**
 * Persists the last time the prolong invitation was shown, as epoch milliseconds in shared
 * preferences, and decides from it whether the invitation is due again. markShown writes the
 * current time and shouldShow reads it back.
 */
class SPProlongPremiumInvitationShownStoreManager(context: Context) : IProlongPremiumInvitationShownStoreManager {

    private val preferencesHelper = SharedPreferencesHelper(
        context,
        "PROLONG_INVITATION_LAST_SHOWN_TIMESTAMP_PREFERENCES",
        Long::class.java
    )

    override fun markShown() {
        save(System.currentTimeMillis())
    }

    override fun shouldShow(prolongPremiumInvitationDaysFrequency: Int): Boolean {
        val lastShownTimestamp = load()
        return when {
            // The invitation is due once now reaches last shown plus the frequency in days; for
            // example, shown at noon on day 1 with a frequency of 7, it is due from noon on day 8.
            lastShownTimestamp > 0L -> DateTime
                .now()
                .compareTo(DateTime(lastShownTimestamp).plusDays(prolongPremiumInvitationDaysFrequency)) >= 0
            else -> true
        }
    }

    /**
     * A missing value reads as 0, which shouldShow treats as never shown.
     */
    override fun load(): Long = preferencesHelper.read() ?: 0L

    override fun save(value: Long) {
        preferencesHelper.write(value)
    }
}
