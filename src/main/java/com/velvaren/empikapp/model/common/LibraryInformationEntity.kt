/*
 * Stores reading progress for one product in the library_information Room table, with ebook
 * position (page, total pages, href name) and audiobook position (chapter, chapter progress,
 * overall progress, length) side by side in the same row. The secondary constructors fill only one
 * format's fields, or none, and set the rest to the companion defaults. getChapterTitle then picks
 * the label that belongs to the given format.
 */
package com.velvaren.empikapp.model.common

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.ui.common.data.BaseUserEntity
import com.velvaren.empikapp.util.emptyString

/**
 * productId alone is the primary key, so userId takes no part in row identity: two users cannot
 * hold separate rows for the same product.
 */
@Entity(tableName = LibraryInformationEntity.TABLE_NAME)
data class LibraryInformationEntity(
    @PrimaryKey val productId: String,
    var globalProgressPercent: Int,
    var ebookCurrentPage: Int = DEFAULT_INT,
    var ebookTotalPages: Int = DEFAULT_INT,
    var ebookCurrentHrefName: String = DEFAULT_STRING,
    var audiobookCurrentChapterName: String = DEFAULT_STRING,
    var audiobookCurrentChapterNumber: Int = DEFAULT_INT,
    var audiobookCurrentChapterProgress: Long = DEFAULT_LONG,
    var audiobookGlobalProgress: Long = DEFAULT_LONG,
    var audiobookLength: Long = DEFAULT_LONG,
    override var userId: String
) : BaseUserEntity() {

    /**
     * Row with no progress at all: every Int and Long field is -1, and both text fields take the
     * default string.
     */
    @Ignore
    constructor(
        productId: String,
        userId: String
    ) : this(
        productId,
        DEFAULT_INT,
        DEFAULT_INT,
        DEFAULT_INT,
        DEFAULT_STRING,
        DEFAULT_STRING,
        DEFAULT_INT,
        DEFAULT_LONG,
        DEFAULT_LONG,
        DEFAULT_LONG,
        userId
    )

    /**
     * Audiobook-only row: the ebook fields fall back to the defaults, so ebookCurrentPage and
     * ebookTotalPages read -1.
     */
    @Ignore
    constructor(
        productId: String,
        globalProgressPercent: Int,
        audiobookCurrentChapterName: String,
        audiobookCurrentChapterNumber: Int,
        audiobookCurrentChapterProgress: Long,
        audiobookGlobalProgress: Long,
        audiobookLength: Long,
        userId: String
    ) : this(
        productId,
        globalProgressPercent,
        DEFAULT_INT,
        DEFAULT_INT,
        DEFAULT_STRING,
        audiobookCurrentChapterName,
        audiobookCurrentChapterNumber,
        audiobookCurrentChapterProgress,
        audiobookGlobalProgress,
        audiobookLength,
        userId
    )

    /**
     * Ebook-only row with an href name; every audiobook field falls back to the defaults, for
     * example audiobookLength becomes -1L.
     */
    @Ignore
    constructor(
        productId: String,
        globalProgressPercent: Int,
        ebookCurrentPage: Int,
        ebookTotalPages: Int,
        ebookCurrentHrefName: String,
        userId: String
    ) : this(
        productId,
        globalProgressPercent,
        ebookCurrentPage,
        ebookTotalPages,
        ebookCurrentHrefName,
        DEFAULT_STRING,
        DEFAULT_INT,
        DEFAULT_LONG,
        DEFAULT_LONG,
        DEFAULT_LONG,
        userId
    )

    /**
     * Like the ebook constructor above but with no href name, so getChapterTitle(EBOOK) returns
     * the default string.
     */
    @Ignore
    constructor(
        productId: String,
        globalProgressPercent: Int,
        ebookCurrentPage: Int,
        ebookTotalPages: Int,
        userId: String
    ) : this(
        productId,
        globalProgressPercent,
        ebookCurrentPage,
        ebookTotalPages,
        DEFAULT_STRING,
        DEFAULT_STRING,
        DEFAULT_INT,
        DEFAULT_LONG,
        DEFAULT_LONG,
        DEFAULT_LONG,
        userId
    )

    @Ignore
    fun getChapterTitle(format: MediaFormat): String {
        // The when is an expression with no else branch, so it must cover every MediaFormat value,
        // and any new value needs a branch here.
        return when (format) {
            MediaFormat.AUDIOBOOK -> audiobookCurrentChapterName
            MediaFormat.EBOOK -> ebookCurrentHrefName
            MediaFormat.UNKNOWN -> emptyString()
        }
    }

    companion object {
        const val TABLE_NAME = "library_information"
        /**
         * Only DEFAULT_STRING is private; code outside the class can compare a field with
         * DEFAULT_INT or DEFAULT_LONG to tell that it was never set.
         */
        private const val DEFAULT_STRING = ""
        const val DEFAULT_INT = -1
        const val DEFAULT_LONG = -1L
    }
}
