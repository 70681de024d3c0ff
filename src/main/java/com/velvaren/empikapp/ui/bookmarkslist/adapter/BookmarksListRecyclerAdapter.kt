/*
 * Supplies the shared user-marks list adapter with bookmark-specific row data, choosing the title,
 * state text and view type by media format. Ebooks show their content, audiobooks show a numbered
 * title built from string resources, and unknown formats show empty text.
 */
package com.velvaren.empikapp.ui.bookmarkslist.adapter

import android.content.Context
import com.velvaren.empikapp.R
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.extension.formatBookmarkSummary
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.ui.usermarkslist.adapter.BaseUserMarksListRecyclerAdapter
import timber.log.Timber

internal class BookmarksListRecyclerAdapter :
        BaseUserMarksListRecyclerAdapter<BookmarkModel>() {

    /**
     * Bookmark id and creation time are joined, so the same id with a different creation time
     * counts as a separate row.
     */
    override fun getUniqueKey(item: BookmarkModel): String {
        return item.bookmarkId + item.creationDateTime
    }

    override fun hasNote(item: BookmarkModel): Boolean {
        return item.containsNote()
    }

    override fun getItemTitle(item: BookmarkModel, context: Context): String {
        return when (item.format) {
            // Takes at most 100 characters: a 250-character content becomes its first 100, and a
            // 40-character one stays whole.
            MediaFormat.EBOOK -> item.content
                .substring(0, item.content.length.coerceAtMost(100))

            MediaFormat.AUDIOBOOK -> getBookmarkTitle(item, context)
            MediaFormat.UNKNOWN -> ""
        }
    }

    override fun getStateText(item: BookmarkModel, context: Context): String {
        return when (item.format) {
            MediaFormat.EBOOK -> item.stateInfoText
            MediaFormat.AUDIOBOOK -> formatBookmarkSummary(item, context)
            MediaFormat.UNKNOWN -> ""
        }
    }

    /**
     * Each format maps to its own view type number: ebook 2, audiobook 1, unknown 0.
     */
    override fun getViewType(item: BookmarkModel): Int {
        return when (item.format) {
            MediaFormat.EBOOK -> 2
            MediaFormat.AUDIOBOOK -> 1
            MediaFormat.UNKNOWN -> 0
        }
    }

    private fun getBookmarkTitle(item: BookmarkModel, context: Context): String {
        return when {
            // Non-blank content gives the numbered title with up to 100 content characters, while
            // null or blank content gives the number alone.
            !item.content.isNullOrBlank() -> formatContentTitle(item, context)
            else -> formatRelativeIdTitle(item, context)
        }
    }

    private fun formatContentTitle(item: BookmarkModel, context: Context): String {
        // A formatting failure is logged and yields an empty title instead of an exception.
        return runCatching {
            context.getString(R.string.bookmark_number_with_content, item.relativeId, item.content?.take(100))
        }.getOrElse {
            Timber.e("format err: %t")
            ""
        }
    }

    private fun formatRelativeIdTitle(item: BookmarkModel, context: Context): String {
        return try {
            String.format(context.getString(R.string.bookmark_number, item.relativeId))
        } catch (e: Exception) {
            ""
        }
    }

    companion object
}
