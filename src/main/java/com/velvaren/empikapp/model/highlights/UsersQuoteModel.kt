package com.velvaren.empikapp.model.highlights

import com.velvaren.empikapp.extension.formatLongDate
import com.velvaren.empikapp.ui.search.data.model.SearchItemModel
import java.util.Locale
import kotlinx.parcelize.Parcelize

/**
 * Data class containing user's highlight
 * @param productId id of a book which contains highlighted content
 * @param quoteId highlight's unique id
 * @param href of a chapter which contained highlighted part
 * @param quoteContent of highlighted part
 * @param actualPageInChapter within which highlighted part was located
 * @param actualPageInBook within which highlighted part was located
 * @param creationDateTime at which highlight was done
 * @param chapterTitle title of the chapter
 * @param title of highlighted part
 * @param stateInfoText to be shown in title area
 */
@Parcelize
open class UsersQuoteModel(
    val productId: String = "",
    val quoteId: String = "",
    val href: String = "",
    val quoteContent: String = "",
    val noteContent: String = INITIAL_EMPTY_NOTE,
    val actualPageInChapter: Int = -1,
    val actualPageInBook: Int = -1,
    val creationDateTime: Long = 0,
    val chapterTitle: String = "",
    val title: String = "",
    val authorsString: String = "",
    val stateInfoText: String = "",
    val quoteTagModel: UserQuoteTagModel = UserQuoteTagModel()
) : SearchItemModel(productId, quoteId) {
    /**
     * An empty string means no note, so a note can never be cleared to anything but
     * INITIAL_EMPTY_NOTE.
     */
    fun containsNote() = noteContent.isNotEmpty()

    companion object {
        // Table name for stored highlights; renaming it changes which table is read.
        const val TABLE_NAME = "product_highlights"
        const val INITIAL_EMPTY_NOTE = ""

        /** Prefix of generated quote ids. */
        private const val HIGHLIGHT_ID_PREFIX = "highlight"
        // The page is formatted with %d, so it is rendered in digits of the default locale, and
        // the date comes from formatLongDate after the separator.
        private const val BOOK_HIGHLIGHT_INFO_TEXT = "Strona %d · %s"

        @JvmStatic
        fun generateQuoteId() = String.format(Locale.getDefault(), "%s_%d", HIGHLIGHT_ID_PREFIX, System.currentTimeMillis())

        /**
         * Method returns page and date info
         *
         * @return page number and date info
         */
        @JvmStatic
        fun getPageAndDateText(page: Int, dateTime: Long) = String.format(
            Locale.getDefault(), BOOK_HIGHLIGHT_INFO_TEXT,
            page, formatLongDate(dateTime)
        )
    }
}
