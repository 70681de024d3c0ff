/*
 * Turns reader-screen actions into named analytics events. Most methods fill a Bundle whose keys
 * and event names come from string resources and send it through sendEvent to the Firebase logger;
 * the launch and product-card methods also record a HadoopEvent. Four fields hold the state of the
 * current reading turn: its zero-based start page, the page count, the start time in milliseconds
 * and a paused flag. setPage, setTime, setPageCount and restOfPaused write them, and logPageTurn,
 * logTimeSpent, calculateTime and the page-distance helpers read them. The last region wraps the
 * earlier methods under the names the reader screens call.
 */
package com.velvaren.norlenex.analytics

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import com.velvaren.go.recommender.HadoopAnalytics
import com.velvaren.go.recommender.model.EventType
import com.velvaren.go.recommender.model.HadoopEvent
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.absoluteValue

class ReaderAnalytics(
    private val context: Context,
    private val firebaseAnalyticsLogger: FirebaseAnalyticsLogger,
    private val hadoopAnalytics: HadoopAnalytics,
    private val analyticsHelper: AnalyticsHelper
) {
    /**
     * Zero-based page where the current reading turn started; pageDistance, pageRangePercent and
     * logReadingProgress measure against it.
     */
    private var pageIndex = 0
    /**
     * Page count of the open book, returned by pageRange and reported by logPageTurn; restOfPaused
     * resets it to 0.
     */
    private var pageCount = 0
    /**
     * Start of the current turn in epoch milliseconds; 0 means unset, which logTimeSpent treats as
     * nothing to report.
     */
    private var startTime = 0L
    /**
     * When true, sendEvent drops its Firebase events; Hadoop tracking, analyticsHelper calls and
     * the user property in onTimeSpentUpdated are not gated by it.
     */
    private var paused = false

    private fun getString(@StringRes resId: Int): String = context.getString(resId)

    /**
     * Resolves the event name from its resource at send time; bundle may be null for events
     * without parameters.
     */
    private fun sendEvent(@StringRes eventNameResId: Int, bundle: Bundle? = null) {
        if (!paused) {
            firebaseAnalyticsLogger.sendEvent(getString(eventNameResId), bundle)
        }
    }

    private fun toggleState(value: Boolean) = getString(if (value) R.string.Q4 else R.string.N4)

    private fun onOffState(value: Boolean) = getString(if (value) R.string.O4 else R.string.R4)

    private fun nightDayMode(value: Boolean) = getString(if (value) R.string.M4 else R.string.P4)

    /**
     * Builds the launch bundle with the product id and a type label from isSample, sends it unless
     * paused, and returns it either way.
     */
    private fun sendLaunchSampleEvent(productId: String, isSample: Boolean): Bundle {
        val bundle = Bundle().apply {
            putString(getString(R.string.r7), productId)
            putTypeLabel(isSample, context)
        }
        sendEvent(R.string.c7, bundle)
        return bundle
    }

    /**
     * Same bundle layout as sendLaunchSampleEvent, sent under a different event name.
     */
    private fun sendLaunchProductEvent(productId: String, isSample: Boolean): Bundle {
        val bundle = Bundle().apply {
            putString(getString(R.string.r7), productId)
            putTypeLabel(isSample, context)
        }
        sendEvent(R.string.d7, bundle)
        return bundle
    }

    // region Text & Highlights
    fun onPositionedUrl() {
        sendEvent(R.string.Y6)
    }

    fun onCopyText() {
        sendEvent(R.string.Z6)
    }

    fun onShareText() {
        sendEvent(R.string.a7)
    }

    /**
     * The bundle is built and returned even while paused, so it always reflects the given
     * settings.
     */
    fun onSetupChanged(fontSize: Int, fontType: String, backgroundColor: String): Bundle {
        val bundle = Bundle().apply {
            putInt(getString(R.string.h7), fontSize)
            putString(getString(R.string.i7), fontType)
            putString(getString(R.string.g7), backgroundColor)
        }
        sendEvent(R.string.b7, bundle)
        return bundle
    }

    /**
     * The Firebase event carries sampleProductId while the Hadoop event carries productId, so the
     * two trackers can record different ids for one launch.
     */
    fun onLateEbook(sampleProductId: String, productId: String, isSample: Boolean) {
        sendLaunchSampleEvent(sampleProductId, isSample)
        hadoopAnalytics.trackEvent(HadoopEvent(productId, EventType.LaunchSample))
    }

    /**
     * Besides the Firebase and Hadoop launch events, reports the opening to analyticsHelper; the
     * Hadoop and helper calls happen even while paused.
     */
    fun onEbookDirectly(productId: String, isSample: Boolean) {
        sendLaunchProductEvent(productId, isSample)
        hadoopAnalytics.trackEvent(HadoopEvent(productId, EventType.LaunchProduct))
        analyticsHelper.onProductOpened(productId)
    }

    fun onImageZoom(productId: String, isZoomIn: Boolean): Bundle {
        val bundle = Bundle().apply {
            putString(getString(R.string.r7), productId)
            putBoolean(getString(R.string.j7), isZoomIn)
        }
        sendEvent(R.string.e7, bundle)
        return bundle
    }

    fun onLightnessChanged() {
        sendEvent(R.string.f7)
    }

    fun onSearchStart() {
        sendEvent(R.string.z7)
    }

    /**
     * Both arguments may be null; the result count goes through putOptionalInt rather than putInt.
     */
    fun onSearchResultsExpanded(productId: String?, searchResultsNum: Int?): Bundle {
        val bundle = Bundle().apply {
            putString(getString(R.string.r7), productId)
            putOptionalInt(getString(R.string.t7), searchResultsNum)
        }
        sendEvent(R.string.A7, bundle)
        return bundle
    }

    fun onHighlight(productId: String?, hexColor: String?): Bundle {
        val bundle = Bundle().apply {
            putString(getString(R.string.r7), productId)
            putString(getString(R.string.y7), hexColor)
        }
        sendEvent(R.string.B7, bundle)
        return bundle
    }

    /**
     * Uses the same product and color keys as onHighlight, so the two events differ only by event
     * name.
     */
    fun onNote(productId: String?, color: String?): Bundle {
        val bundle = Bundle().apply {
            putString(getString(R.string.r7), productId)
            putString(getString(R.string.y7), color)
        }
        sendEvent(R.string.C7, bundle)
        return bundle
    }

    fun onNoteClosed() {
        sendEvent(R.string.D7)
    }
    // endregion

    // region Reading Progress
    fun onWriteProgress(
        productId: String,
        pageProgress: Int,
        pageCount: Int,
        percentageProgress: Int,
        isSample: Boolean = false
    ): Bundle {
        val bundle = Bundle().apply {
            putString(getString(R.string.r7), productId)
            putInt(getString(R.string.u7), pageProgress)
            putInt(getString(R.string.v7), pageCount)
            putInt(getString(R.string.k7), percentageProgress)
        }
        // isSample picks between two event names; the bundle is the same in both cases.
        sendEvent(
            when {
                isSample -> R.string.e5
                else -> R.string.E7
            },
            bundle
        )
        return bundle
    }

    fun onWriteProgressWithRange(
        productId: String,
        pagesRange: Int,
        pageCount: Int,
        percentagesRange: Int,
        pageChangeMs: Long,
        timestamp: Long,
        readingRefreshCount: Int,
        openFrom: String?,
        isSample: Boolean = false
    ): Bundle {
        val bundle = Bundle().apply {
            putString(getString(R.string.r7), productId)
            putInt(getString(R.string.n7), pagesRange)
            putInt(getString(R.string.m7), pageCount)
            putInt(getString(R.string.q7), percentagesRange)
            putLong(getString(R.string.o7), pageChangeMs)
            putLong(getString(R.string.p7), timestamp)
            putInt(getString(R.string.s7), readingRefreshCount)
            // A null openFrom is replaced by a fixed fallback string, so this parameter is always
            // present.
            putString(getString(R.string.w7), openFrom ?: getString(R.string.x7))
        }
        sendEvent(
            when {
                isSample -> R.string.f5
                else -> R.string.K7
            },
            bundle
        )
        return bundle
    }

    fun onTimeSpentUpdated(minutes: Long) {
        // Sets a user property rather than an event, so it is written even while paused; minutes
        // become a decimal string.
        firebaseAnalyticsLogger.setUserProperty(getString(R.string.R), minutes.toString())
    }

    fun setPageCount(count: Int) {
        pageCount = count
    }

    fun setTime(time: Long) {
        startTime = time
    }

    fun restOfPaused(value: Boolean) {
        // Sets the pause flag and clears page index, page count and start time, so the next turn
        // starts from zero until setPage, setPageCount and setTime are called again.
        paused = value
        pageIndex = 0
        pageCount = 0
        startTime = 0L
    }

    /**
     * Returns the stored page count, not a distance between pages.
     */
    fun pageRange() = pageCount

    fun getStartPage(): Int = pageIndex

    fun getStartTime(): Long = startTime

    /**
     * One reading session: from its start page and time to the current page and the end time.
     */
    fun logReadingSession(
        productId: String,
        startPage: Int,
        currentPage: Int,
        pageCount: Int,
        startTime: Long,
        endTime: Long,
        percentage: Int,
        subscriptionIds: String?
    ) {
        val bundle = Bundle().apply {
            putString(getString(R.string.r7), productId)
            putInt(getString(R.string.analytics_param_start_page), startPage)
            putInt(getString(R.string.u7), currentPage)
            putInt(getString(R.string.v7), pageCount)
            putLong(getString(R.string.analytics_param_start_time), startTime)
            putLong(getString(R.string.analytics_param_end_time), endTime)
            putInt(getString(R.string.k7), percentage)
            putString(getString(R.string.analytics_param_subscriptions), subscriptionIds)
        }
        sendEvent(R.string.analytics_event_reading_session, bundle)
    }

    /**
     * Seconds since startTime, truncated: 90,500 ms elapsed gives 90.
     */
    fun calculateTime(): Long {
        val durationMs = System.currentTimeMillis() - startTime
        return TimeUnit.MILLISECONDS.toSeconds(durationMs)
    }

    /**
     * Absolute distance from the stored start page; start 12 and page 7 give 5.
     */
    fun pageDistance(page: Int) = abs(pageIndex - page)

    /**
     * Distance from the start page as a truncated whole-number percentage of pageCount: start 10,
     * page 25 and 200 pages give 15 * 100 / 200 = 7. pageCount must not be 0, since integer
     * division by zero throws ArithmeticException.
     */
    fun pageRangePercent(page: Int, pageCount: Int): Int {
        val pageRange = (pageIndex - page).absoluteValue
        return ((pageRange * 100) / pageCount)
    }

    fun setPage(page: Int) {
        pageIndex = page
    }
    // endregion

    // region Navigation & UI
    fun onPageChange(pageIndex: Int, productId: String): Bundle {
        val bundle = Bundle().apply {
            putString(getString(R.string.r7), productId)
            putInt(getString(R.string.l7), pageIndex)
        }
        sendEvent(R.string.F7, bundle)
        return bundle
    }

    fun onFontOpened() {
        sendEvent(R.string.G7)
    }

    fun onFormatOpened() {
        sendEvent(R.string.H7)
    }

    fun onMenuOpen() {
        sendEvent(R.string.I7)
    }

    fun onNext() {
        sendEvent(R.string.J7)
    }
    // endregion

    // region Reader Session
    fun onOpenReader(productId: String): Bundle {
        val bundle = Bundle().apply {
            putString(getString(R.string.r7), productId)
            putString(getString(R.string.c), getString(R.string.b))
        }
        sendEvent(R.string.a, bundle)
        return bundle
    }

    fun onIncognitoReaderLaunch(productId: String): Bundle {
        val bundle = Bundle().apply {
            putString(getString(R.string.r7), productId)
        }
        sendEvent(R.string.L7, bundle)
        return bundle
    }

    fun onCloseReader() {
        sendEvent(R.string.d5)
    }

    fun onReaderSetup(
        isBold: Boolean,
        isItalic: Boolean,
        isAligned: Boolean,
        isNight: Boolean
    ) {
        // Each flag is sent as a localized label string rather than as a boolean.
        val bundle = Bundle().apply {
            putString(getString(R.string.z4), toggleState(isAligned))
            putString(getString(R.string.J4), nightDayMode(isItalic))

            putString(getString(R.string.B4), onOffState(isBold))
            putString(getString(R.string.I4), onOffState(isNight))
        }
        sendEvent(R.string.a5, bundle)
    }

    fun onNightMode(isNightModeChecked: Boolean) {
        val bundle = Bundle().apply {
            putString(getString(R.string.I4), onOffState(isNightModeChecked))
        }
        sendEvent(R.string.c5, bundle)
    }

    /**
     * Unlike the launch bundles, the content type and sample label go through putStringParam
     * instead of putString.
     */
    fun onEbookOpened(productId: String, isSample: Boolean): Bundle {
        val bundle = Bundle().apply {
            putString(getString(R.string.r7), productId)
            putStringParam(getString(R.string.s6), "ebook")
            putStringParam(getString(R.string.A6), getTypeLabel(isSample, context))
        }
        sendEvent(R.string.V4, bundle)
        return bundle
    }

    fun onNext2() {
        sendEvent(R.string.X4)
    }

    fun shareOpen(productId: String): Bundle {
        val bundle = Bundle().apply {
            putString(getString(R.string.r7), productId)
        }
        sendEvent(R.string.b5, bundle)
        return bundle
    }

    fun onDictionaryOpened() {
        sendEvent(R.string.Z4)
    }

    fun onSessionEnd() {
        sendEvent(R.string.Y4)
    }

    fun onBookmark(productId: String): Bundle {
        val bundle = Bundle().apply {
            putString(getString(R.string.r7), productId)
        }
        sendEvent(R.string.T6, bundle)
        return bundle
    }

    fun onBookmarkRemoved(productId: String): Bundle {
        val bundle = Bundle().apply {
            putString(getString(R.string.r7), productId)
        }
        sendEvent(R.string.U6, bundle)
        return bundle
    }

    fun onTableOfContentsOpened() {
        sendEvent(R.string.V6)
    }

    fun tableContentsClosed() {
        sendEvent(R.string.W6)
    }

    fun readingProgress(productId: String, pageIndex: Int, previousValue: Int, pageCount: Int) {
        // No event when the page did not change. Example: pageIndex 9, previousValue 4, pageCount
        // 50 give a range of 5 pages, 5 * 100 / 50 = 10 percent moved and (9 + 1) * 100 / 50 = 20
        // percent progress, pageIndex being zero-based. pageCount must be nonzero or the division
        // throws.
        if (pageIndex == previousValue) return
        val pageRange = abs(pageIndex - previousValue)
        val percentageRange = (pageIndex - previousValue).absoluteValue.times(100).div(pageCount)
        val percentageProgress = (pageIndex + 1).times(100).div(pageCount)
        val bundle = Bundle().apply {
            putString(getString(R.string.r7), productId)
            putInt(getString(R.string.u7), pageRange)
            putInt(getString(R.string.v7), percentageRange)
            putInt(getString(R.string.k7), percentageProgress)
        }
        sendEvent(R.string.X6, bundle)
    }
    // endregion

    // region Calls of the ebook reader screens; each reuses the event above for the same action
    fun buildAppearanceBundle(fontSize: Int, fontTypefaceName: String, colorName: String): Bundle =
        onSetupChanged(fontSize, fontTypefaceName, colorName)

    fun buildBookmarkBundle(productId: String): Bundle = onBookmark(productId)

    fun buildOpenBundle(productId: String): Bundle = onOpenReader(productId)

    /**
     * productId becomes the sample id of the Firebase event, and originProductId, or productId
     * when it is null, becomes the id of the Hadoop event.
     */
    fun logSampleLaunch(productId: String, originProductId: String?, hideFields: Boolean) =
        onLateEbook(productId, originProductId ?: productId, isSample = true)

    fun logProductLaunch(productId: String, hideFields: Boolean) = onEbookDirectly(productId, isSample = false)

    /**
     * Uses a literal event name instead of a resource, so it repeats sendEvent's paused check
     * itself; the Hadoop DisplayProduct event is tracked regardless of paused.
     */
    fun logProductCardOpened(productId: String) {
        if (!paused) {
            firebaseAnalyticsLogger.sendEvent(PRODUCT_CARD_OPENED_EVENT, Bundle().apply { putString(getString(R.string.r7), productId) })
        }
        hadoopAnalytics.trackEvent(HadoopEvent(productId, EventType.DisplayProduct))
    }

    /**
     * Minutes read since setStartTime; nothing is sent before a start time is set.
     */
    fun logTimeSpent(timestamp: Long) {
        // Example: a timestamp 150,000 ms after startTime gives 2 minutes, truncated.
        if (startTime > 0L) {
            onTimeSpentUpdated(TimeUnit.MILLISECONDS.toMinutes(timestamp - startTime))
        }
    }

    fun setPageIndex(page: Int) = setPage(page)

    fun setStartTime(time: Long) = setTime(time)

    fun resetSession(paused: Boolean) = restOfPaused(paused)

    fun getPageTurnSource(page: Int): Int = pageDistance(page)

    fun getReadingProgress(page: Int, pageCount: Int): Int = pageRangePercent(page, pageCount)

    /**
     * pageNumber counts from 1; the page and the time become the start of the next turn.
     */
    fun logPageTurn(productId: String, pagesRange: Int, percentagesRange: Int, pageNumber: Int) {
        // Reports the turn with the time elapsed since the previous turn began, a refresh count of
        // 0 and no openFrom. The stored start page and time move only after the event is built, so
        // pageChangeMs still measures from the previous turn.
        val now = System.currentTimeMillis()
        onWriteProgressWithRange(productId, pagesRange, pageRange(), percentagesRange, now - startTime, now, 0, null)
        // Example: startTime 1,000,000 and now 1,004,000 give pageChangeMs 4,000; pageNumber 8 is
        // stored as page index 7.
        setPage(pageNumber - 1)
        setTime(now)
    }

    fun logPageChange(productId: String, pageIndex: Int, currentPage: Int, pageCount: Int) =
        readingProgress(productId, pageIndex, currentPage, pageCount)

    /**
     * Reports the stored start page and page count rather than arguments; percentageProgress is
     * truncated to Int, so 42.9 becomes 42.
     */
    fun logReadingProgress(percentageProgress: Number, productId: String) =
        onWriteProgress(productId, pageIndex, pageCount, percentageProgress.toInt())

    fun logFontOpened() = onFontOpened()

    fun logThemeOpened() = onFormatOpened()

    fun logMenuOpened() = onMenuOpen()

    fun logSwipeLeft() = onNext()

    fun logSearchOpened() = onSearchStart()

    fun logTocClosed() = tableContentsClosed()

    fun logTextSelected() = onPositionedUrl()

    fun logTextCopied() = onCopyText()

    fun logTextShared() = onShareText()
    // endregion

    companion object {
        // A literal event name, unlike the resource-based names used elsewhere.
        private const val PRODUCT_CARD_OPENED_EVENT = "reader_product_card_opened"
    }
}
