/*
 * Holds one saved bookmark for either an ebook reader position (page numbers, href and xPath) or
 * an audiobook player position (chapter, track position and total time), and passes productId and
 * bookmarkId up to SearchItemModel. Two secondary constructors fill only the fields their format
 * uses and leave the others at their defaults. The nested generator builds ids from a "bookmark"
 * prefix, the lowercase format name, the product id, the position and a random UUID, then removes
 * all whitespace. Subclasses reuse the primary constructor with an empty bookmark id.
 */
package com.velvaren.empikapp.model.bookmarks

import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.ui.search.data.model.SearchItemModel
import com.velvaren.empikapp.util.emptyString
import java.util.Locale
import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
open class BookmarkModel(
    var productId: String,
    var bookmarkId: String,
    var format: MediaFormat = MediaFormat.EBOOK,
    var content: String = emptyString(),
    var stateInfoText: String = emptyString(),
    var creationDateTime: Long = 0,
    var bookmarkedTextNodeString: String? = null,
    var href: String? = null,
    var actualPageInChapter: Int = 0,
    var actualPageInBook: Int = 0,
    var xPath: String = emptyString(),
    var textNodeOrder: Int = 0,
    var currentChapterNumber: Int = 0,
    var currentChapterPosition: Long = 0,
    var globalTrackPosition: Long = 0,
    var currentChapterTitle: String = emptyString(),
    var isWithTextNode: Boolean = false,
    var isTagBefore: Boolean = false,
    var relativeId: Int = 0,
    var totalTime:Long = 0L
) : SearchItemModel(productId, bookmarkId) {
    /**
     * Player constructor: content starts as INITIAL_EMPTY_NOTE, so the page counts stay 0 and
     * xPath stays empty. The caller still picks the format, which is not forced to AUDIOBOOK.
     */
    constructor(productId: String, bookmarkId: String, format: MediaFormat, creationDateTime: Long, currentChapterNumber: Int, globalTrackPosition: Long, totalTime: Long) : this(productId, bookmarkId, format, INITIAL_EMPTY_NOTE, emptyString(), creationDateTime = creationDateTime, bookmarkedTextNodeString = null, href = null, currentChapterNumber = currentChapterNumber, globalTrackPosition = globalTrackPosition, totalTime = totalTime)
    /**
     * Reader constructor: takes content, xPath and page counts, while the chapter number and track
     * positions stay 0.
     */
    constructor(productId: String, bookmarkId: String, format: MediaFormat, content: String, xPath: String, creationDateTime: Long, href: String?, actualPageInChapter: Int, actualPageInBook: Int) : this(productId, bookmarkId, format, content, emptyString(), creationDateTime = creationDateTime, bookmarkedTextNodeString = null, href = href, actualPageInChapter = actualPageInChapter, actualPageInBook = actualPageInBook, xPath = xPath)

    /**
     * Only audiobook bookmarks can report a note. An EBOOK bookmark with content "x" returns
     * false, while an AUDIOBOOK one with the same content returns true.
     */
    fun containsNote(): Boolean = format == MediaFormat.AUDIOBOOK && content.isNotEmpty()

    /**
     * Leaves out format, href, xPath, track positions and total time.
     */
    override fun toString(): String {
        return "Bookmark model id: $bookmarkId, product id: $productId, content: $content, creation time: $creationDateTime, page in chapter: $actualPageInChapter, page in book: $actualPageInBook," +
                "current chapter number: $currentChapterNumber, current chapter pos: $currentChapterPosition"
    }

    // Builds a unique id from the parts and strips all whitespace from it
    object BookmarkIdGenerator {

        /**
         * The random UUID makes each call unique even for identical inputs. For example, product
         * "12 3" and position "p 5" give "bookmark_ebook_123_p5_<uuid>". A null argument is
         * formatted as "null".
         */
        fun generateForReader(productId: String?, position: String?): String {
            return String.format(
                Locale.getDefault(),
                "%s_%s_%s_%s_%s",
                BOOKMARK_ID_PREFIX,
                "EBOOK".lowercase(Locale.getDefault()),
                productId,
                position,
                UUID.randomUUID().toString()
            ).replace("\\s".toRegex(), "")
        }

        /**
         * Same layout as the reader id, except the position is an integer written with %d, so the
         * default locale decides how its digits are rendered.
         */
        fun generateForPlayer(productId: String?, position: Int): String {
            return String.format(
                Locale.getDefault(),
                "%s_%s_%s_%d_%s",
                BOOKMARK_ID_PREFIX,
                "AUDIOBOOK".lowercase(Locale.getDefault()),
                productId,
                position,
                UUID.randomUUID().toString()
            ).replace("\\s".toRegex(), "")
        }
    }

    /**
     * Sets the same property as the setter Kotlin generates for xPath. The lowercase x gives it a
     * JVM name distinct from setXPath.
     */
    fun setxPath(xPath: String) {
        this.xPath = xPath
    }

    companion object {
        /**
         * Starting content for player bookmarks, so containsNote stays false until a note is
         * written.
         */
        private const val INITIAL_EMPTY_NOTE = ""
        private const val BOOKMARK_ID_PREFIX = "bookmark"
        /**
         * Takes an integer page number, then a string.
         */
        const val BOOK_BOOKMARK_INFO_TEXT = "Strona %d · %s"
    }
}
