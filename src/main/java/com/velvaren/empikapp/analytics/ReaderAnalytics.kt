/*
 * Records reader screen events for reflowable books and PDFs through FirebaseAnalyticsLogger, and
 * reports sample and product launches to HadoopAnalytics. Each method resolves its string resource
 * keys, fills a Bundle and hands it to logIfEnabled, which drops Firebase events while suppressed
 * is true. The Hadoop events and the book-read user property do not pass through that check. A
 * returned bundle that was logged also carries the logger's common parameters. resetSession clears
 * the page and session fields, which the helper calculations read.
 */
package com.velvaren.empikapp.analytics

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import com.velvaren.empikapp.extension.putNullableInt
import com.velvaren.empikapp.extension.putStringValue
import com.velvaren.empikapp.extension.reviewDecisionValue
import com.velvaren.norlenex.R
import com.velvaren.go.recommender.HadoopAnalytics
import com.velvaren.go.recommender.model.EventType
import com.velvaren.go.recommender.model.HadoopEvent
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class ReaderAnalytics(
    private val context: Context,
    private val firebaseAnalyticsLogger: FirebaseAnalyticsLogger,
    private val hadoopAnalytics: HadoopAnalytics,
) {
    /**
     * While true, logIfEnabled skips every Firebase event.
     */
    private var suppressed = false

    /**
     * Epoch milliseconds of the session start. resetSession sets it to 0, so it must be given a
     * real start time before elapsedSeconds is read; otherwise the result counts seconds since the
     * epoch.
     */
    var sessionStartMillis: Long = 0
    /**
     * Whole seconds, rounded down: a start 12_500 ms ago gives 12.
     */
    val elapsedSeconds: Long get() = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - sessionStartMillis)

    var currentPage = 0
    var lastPage = 0
    /**
     * Absolute distance from currentPage, so direction is lost: with currentPage 12, both page 5
     * and page 19 give 7.
     */
    fun getPageDistance(page: Int) = abs(currentPage - page)
    /**
     * Subtracts pageDistance from currentPage, then scales by pageTotal using integer division.
     * Example: currentPage 50, pageDistance 10 and pageTotal 200 give 40 * 100 / 200 = 20. A
     * pageTotal of 0 throws ArithmeticException.
     */
    fun getProgressPercent(pageDistance: Int, pageTotal: Int) = abs(currentPage - pageDistance) * 100 / pageTotal

    /**
     * Maps the flag to one of two value resources; getNightModeValue and getPageChangeValue follow
     * the same pattern.
     */
    private fun getOrientationValue(horizontalOrientation: Boolean) =
        resolveString(if (horizontalOrientation) R.string.analytics_param_value_horizontal else R.string.analytics_param_value_vertical)

    private fun getNightModeValue(nightMode: Boolean) =
        resolveString(if (nightMode) R.string.analytics_param_value_night else R.string.analytics_param_value_day)

    private fun getPageChangeValue(pageChange: Boolean) =
        resolveString(if (pageChange) R.string.analytics_param_value_continuous else R.string.analytics_param_value_jump)

    /**
     * Shared by the free-read and full-read events. The product id and the access flag from
     * putAccessFlag go into a new bundle, which is logged under eventRes.
     */
    private fun createAccessBundle(productId: String, isFree: Boolean, @StringRes eventRes: Int): Bundle {
        val bundle = Bundle()
        bundle.putString(resolveString(R.string.analytics_read_param_product_id), productId)
        bundle.putAccessFlag(isFree, context)
        logIfEnabled(eventRes, bundle)

        return bundle
    }

    /**
     * Unlike the logger's resolveString, this has no guard for id 0, so every id passed here must
     * name a real string resource.
     */
    private fun resolveString(@StringRes id: Int) = context.getString(id)

    /**
     * Suppression is checked only here. logBookRead and the Hadoop calls in the launch methods do
     * not go through it.
     */
    private fun logIfEnabled(@StringRes eventRes: Int, bundle: Bundle?) {
        if (!suppressed) {
            firebaseAnalyticsLogger.logEvent(resolveString(eventRes), bundle)
        }
    }

    fun logChaptersShown() {
        logIfEnabled(R.string.analytics_read_chapters, null)
    }

    fun logCustomDefaultSelected() {
        logIfEnabled(R.string.analytics_read_custom_default, null)
    }

    fun logCustomFontSelected() {
        logIfEnabled(R.string.analytics_read_custom_font, null)
    }

    /**
     * Logs the custom-save event with font size, font type and background colour. The returned
     * bundle is the object the logger stamped, so unless suppressed it also holds the portal user
     * and device id keys.
     */
    fun createFontSettingsBundle(fontSize: Int, fontType: String, backgroundColor: String): Bundle {
        val bundle = Bundle()
        bundle.putInt(resolveString(R.string.analytics_read_param_font_size), fontSize)
        bundle.putString(resolveString(R.string.analytics_read_param_font_type), fontType)
        bundle.putString(resolveString(R.string.analytics_read_param_background_color), backgroundColor)
        logIfEnabled(R.string.analytics_read_custom_save, bundle)

        return bundle
    }

    /**
     * The Firebase free-read event carries sampleProductId, while the Hadoop LaunchSample event
     * carries productId and is sent even when suppressed.
     */
    fun logSampleLaunched(sampleProductId: String, productId: String, isFree: Boolean) {
        // Called only for its logging; the returned bundle is discarded.
        createFreeReadBundle(sampleProductId, isFree)
        hadoopAnalytics.logEvent(HadoopEvent(productId, EventType.LaunchSample))
    }

    private fun createFreeReadBundle(productId: String, isFree: Boolean) =
        createAccessBundle(productId, isFree, R.string.analytics_read_free)

    /**
     * The full-read Firebase event is skipped while suppressed, but the Hadoop LaunchProduct event
     * is sent unconditionally.
     */
    fun logProductLaunched(productId: String, isFull: Boolean) {
        createFullReadBundle(productId, isFull)
        hadoopAnalytics.logEvent(HadoopEvent(productId, EventType.LaunchProduct))
    }

    private fun createFullReadBundle(productId: String, isFull: Boolean) =
        createAccessBundle(productId, isFull, R.string.analytics_read_full)

    fun createPageSwipeBundle(productId: String, swipe: Boolean): Bundle {
        val bundle = Bundle()
        bundle.putString(resolveString(R.string.analytics_read_param_product_id), productId)
        bundle.putBoolean(resolveString(R.string.analytics_read_param_is_swipe), swipe)
        logIfEnabled(R.string.analytics_read_next_page, bundle)

        return bundle
    }

    fun logPanelsShown() {
        logIfEnabled(R.string.analytics_read_panels_show, null)
    }

    fun logQuotesShown() {
        logIfEnabled(R.string.analytics_read_quotes, null)
    }

    /**
     * Both arguments may be null. The result count goes through putNullableInt because putInt
     * cannot take a null Int.
     */
    fun createSearchBundle(productId: String?, searchResults: Int?): Bundle {
        val bundle = Bundle()
        bundle.putString(resolveString(R.string.analytics_read_param_product_id), productId)
        bundle.putNullableInt(resolveString(R.string.analytics_read_param_result_number), searchResults)
        logIfEnabled(R.string.analytics_read_search, bundle)

        return bundle
    }

    /**
     * The recent-search and search-result events carry the same two keys and differ only in the
     * event name.
     */
    fun createRecentSearchBundle(productId: String?, text: String?): Bundle {
        val bundle = Bundle()
        bundle.putString(resolveString(R.string.analytics_read_param_product_id), productId)
        bundle.putString(resolveString(R.string.analytics_read_param_text), text)
        logIfEnabled(R.string.analytics_read_search_recent, bundle)

        return bundle
    }

    fun createSearchResultBundle(productId: String?, text: String?): Bundle {
        val bundle = Bundle()
        bundle.putString(resolveString(R.string.analytics_read_param_product_id), productId)
        bundle.putString(resolveString(R.string.analytics_read_param_text), text)
        logIfEnabled(R.string.analytics_read_search_result, bundle)

        return bundle
    }

    fun logSearchShown() {
        logIfEnabled(R.string.analytics_read_search_show, null)
    }

    /**
     * Both readers use the same parameters; pdf only switches the event name. The currentPage
     * parameter shadows the property of the same name, so the argument, not the field, is stored
     * as the new position.
     */
    fun createSeekBundle(productId: String, pageDistance: Int, progressPercent: Int, currentPage: Int, pdf: Boolean = false): Bundle {
        val bundle = Bundle()
        bundle.putString(resolveString(R.string.analytics_read_param_product_id), productId)
        bundle.putInt(resolveString(R.string.analytics_read_param_skip_pages), pageDistance)
        bundle.putInt(resolveString(R.string.analytics_read_param_skip_perc), progressPercent)
        bundle.putInt(resolveString(R.string.analytics_read_param_new_position), currentPage)
        logIfEnabled(if (pdf) R.string.analytics_pdf_read_seek else R.string.analytics_read_seek, bundle)

        return bundle
    }

    fun createSelectBundle(page: Int, productId: String): Bundle {
        val bundle = Bundle()
        bundle.putString(resolveString(R.string.analytics_read_param_product_id), productId)
        bundle.putInt(resolveString(R.string.analytics_read_param_page), page)
        logIfEnabled(R.string.analytics_read_select, bundle)

        return bundle
    }

    fun logSelectCopy() {
        logIfEnabled(R.string.analytics_read_select_copy, null)
    }

    fun logSelectMark() {
        logIfEnabled(R.string.analytics_read_select_mark, null)
    }

    fun logSelectNote() {
        logIfEnabled(R.string.analytics_read_select_note, null)
    }

    fun logSelectShare() {
        logIfEnabled(R.string.analytics_read_select_share, null)
    }

    /**
     * secondsElapsed and timestamp are stored with putLong, and the page counts and percentage
     * with putInt. pdf only picks the event name. Nothing here reads the session fields, so the
     * caller must compute every value.
     */
    fun createReadSummaryBundle(
        productId: String,
        startPage: Int,
        endPage: Int,
        totalPages: Int,
        secondsElapsed: Long,
        timestamp: Long,
        progressPercentage: Int,
        pdf: Boolean = false
    ): Bundle {
        val bundle = Bundle()
        bundle.putString(resolveString(R.string.analytics_read_param_product_id), productId)
        bundle.putInt(resolveString(R.string.analytics_read_param_page_start), startPage)
        bundle.putInt(resolveString(R.string.analytics_read_param_page_end), endPage)
        bundle.putInt(resolveString(R.string.analytics_read_param_page_total), totalPages)
        bundle.putLong(resolveString(R.string.analytics_read_param_page_time), secondsElapsed)
        bundle.putLong(resolveString(R.string.analytics_read_param_page_timestamp), timestamp)
        bundle.putInt(resolveString(R.string.analytics_read_param_read_perc), progressPercentage)
        logIfEnabled(if (pdf) R.string.analytics_pdf_read_sum else R.string.analytics_read_sum, bundle)

        return bundle
    }

    /**
     * Sets a user property rather than logging an event. bookCount is stored as its decimal string
     * (7 becomes "7"), and the suppressed flag does not apply.
     */
    fun logBookRead(bookCount: Long) {
        firebaseAnalyticsLogger.setUserProperty(resolveString(R.string.analytics_book_read), bookCount.toString())
    }

    /**
     * The only writer of suppressed, so a true value lasts until the next call with false. All
     * three counters return to 0 together.
     */
    fun resetSession(suppressed: Boolean) {
        this.suppressed = suppressed
        currentPage = 0
        lastPage = 0
        sessionStartMillis = 0
    }

    /**
     * The screen parameter always holds the reader value resolved from resources.
     */
    fun createAboutBundle(productId: String): Bundle {
        val bundle = Bundle()
        bundle.putString(resolveString(R.string.analytics_read_param_product_id), productId)
        bundle.putString(resolveString(R.string.analytics_about_param_screen), resolveString(R.string.analytics_about_param_reader))
        logIfEnabled(R.string.analytics_about, bundle)

        return bundle
    }

    fun createBackToLinkBundle(productId: String): Bundle {
        val bundle = Bundle()
        bundle.putString(resolveString(R.string.analytics_read_param_product_id), productId)
        logIfEnabled(R.string.analytics_reader_back_to_the_link, bundle)

        return bundle
    }

    fun logPdfCustomSelected() {
        logIfEnabled(R.string.analytics_pdf_read_custom, null)
    }

    fun logPdfOrientation(horizontalOrientation: Boolean) {
        val bundle = Bundle()
        bundle.putString(resolveString(R.string.analytics_param_orientation), getOrientationValue(horizontalOrientation))
        logIfEnabled(R.string.analytics_pdf_read_orientation, bundle)
    }

    /**
     * horizontalOrientation is stored under the direction key and horizontalPageChange under the
     * orientation key, and both use the horizontal or vertical values. nightMode becomes the night
     * or day value under the background colour key, and pageChange becomes the continuous or jump
     * value.
     */
    fun logPdfCustomSaved(horizontalOrientation: Boolean, pageChange: Boolean, nightMode: Boolean, horizontalPageChange: Boolean) {
        val bundle = Bundle()
        bundle.putString(resolveString(R.string.analytics_param_background_color), getNightModeValue(nightMode))
        bundle.putString(resolveString(R.string.analytics_param_page_change), getPageChangeValue(pageChange))
        bundle.putString(resolveString(R.string.analytics_param_direction), getOrientationValue(horizontalOrientation))
        bundle.putString(resolveString(R.string.analytics_param_orientation), getOrientationValue(horizontalPageChange))
        logIfEnabled(R.string.analytics_pdf_read_custom_save, bundle)
    }

    fun logPdfPanelsShown() {
        logIfEnabled(R.string.analytics_pdf_read_panels_show, null)
    }

    /**
     * Logged under the PDF review invitation event name. The format parameter is always the
     * literal "ebook", and the decision value comes from reviewDecisionValue.
     */
    fun createReviewInvitationBundle(productId: String, clickedYes: Boolean): Bundle {
        val bundle = Bundle()
        bundle.putString(resolveString(R.string.analytics_read_param_product_id), productId)
        bundle.putStringValue(resolveString(R.string.analytics_product_param_format), "ebook")
        bundle.putStringValue(resolveString(R.string.analytics_product_param_review_decision), clickedYes.reviewDecisionValue(context))
        logIfEnabled(R.string.analytics_pdf_product_review_invitation, bundle)

        return bundle
    }

    fun logPdfBookmarksShown() {
        logIfEnabled(R.string.analytics_pdf_read_bookmarks, null)
    }

    fun createPdfNextPageBundle(productId: String): Bundle {
        val bundle = Bundle()
        bundle.putString(resolveString(R.string.analytics_read_param_product_id), productId)
        logIfEnabled(R.string.analytics_pdf_read_next_page, bundle)

        return bundle
    }

    fun logPdfCustomDefault() {
        logIfEnabled(R.string.analytics_pdf_read_custom_default, null)
    }

    fun createBannerBundle(productId: String): Bundle {
        val bundle = Bundle()
        bundle.putString(resolveString(R.string.analytics_read_param_product_id), productId)
        logIfEnabled(R.string.analytics_read_banner, bundle)

        return bundle
    }

    fun createBannerShowBundle(productId: String): Bundle {
        val bundle = Bundle()
        bundle.putString(resolveString(R.string.analytics_read_param_product_id), productId)
        logIfEnabled(R.string.analytics_read_banner_show, bundle)

        return bundle
    }

    fun logBookmarkAdded() {
        logIfEnabled(R.string.analytics_read_bookmark_add, null)
    }

    fun logBookmarksShown() {
        logIfEnabled(R.string.analytics_read_bookmarks, null)
    }

    /**
     * Works only from its page arguments; currentPage and lastPage are neither read nor updated.
     */
    fun logChapterSelected(productId: String, previousPage: Int, newPage: Int, pageTotal: Int) {
        // A selection that lands on the same page logs nothing and skips the divisions below.
        if (previousPage != newPage) {
            val pageDistance = abs(previousPage - newPage)
            // Integer percentages rounded down. Example: previousPage 9, newPage 49, pageTotal 200
            // gives distance 40, percentage 20, and position (49 + 1) * 100 / 200 = 25. A pageTotal
            // of 0 throws ArithmeticException.
            val progressPercentage = (pageDistance * 100) / pageTotal
            // The position is computed from newPage.
            val newPosition = ((newPage + 1) * 100) / pageTotal
            val bundle = Bundle()
            bundle.putString(resolveString(R.string.analytics_read_param_product_id), productId)
            bundle.putInt(resolveString(R.string.analytics_read_param_skip_pages), pageDistance)
            bundle.putInt(resolveString(R.string.analytics_read_param_skip_perc), progressPercentage)
            bundle.putInt(resolveString(R.string.analytics_read_param_new_position), newPosition)
            logIfEnabled(R.string.analytics_read_chapter_selected, bundle)
        }
    }

    companion object
}
