package com.melsavia.empikebookreader.reader.usecase.consumption

import com.velvaren.norlenex.analytics.ReaderAnalytics
import java.util.concurrent.TimeUnit

/**
 * Adds up the time spent on pages and reports it in whole minutes as it grows.
 */
class EbookTimeSpentOnPageLogger(
    private val readerAnalytics: ReaderAnalytics,
) {
    private var totalMillis = 0L
    private var reportedMinutes = 0L

    /**
     * pageStartTimeMillis of -1 means no page was being timed, so nothing is added.
     */
    fun logTimeSpentOnPage(currentTimeMillis: Long, pageStartTimeMillis: Long, productId: String?, isPaused: Boolean) {
        if (productId == null || isPaused || pageStartTimeMillis < 0) return
        // Time adds up across pages, so short pages still count. Three pages of 25 s give 75 s,
        // which is reported once as minute 1.
        totalMillis += currentTimeMillis - pageStartTimeMillis
        val minutes = TimeUnit.MILLISECONDS.toMinutes(totalMillis)
        // A minute value is reported at most once, and only when a new whole minute is reached,
        // until clear().
        if (minutes > reportedMinutes) {
            reportedMinutes = minutes
            readerAnalytics.onTimeSpentUpdated(minutes)
        }
    }

    /**
     * After this, reporting starts again from minute 1.
     */
    fun clear() {
        totalMillis = 0L
        reportedMinutes = 0L
    }
}
