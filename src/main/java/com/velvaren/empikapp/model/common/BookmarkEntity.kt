/*
 * Stores one user's bookmark as a row of the Room table "product_bookmarks". The row holds product
 * details from a BookModel together with the bookmark's own data from a BookmarkModel. Reader
 * positions and audio player positions are kept in two embedded objects, whose fields become
 * columns of the same table. Room uses the no-argument constructor, while app code uses the
 * copying one.
 */
package com.velvaren.empikapp.model.common

import androidx.annotation.NonNull
import androidx.room.Embedded
import androidx.room.Entity
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.ui.common.data.BaseUserEntity

@Entity(tableName = BookmarkEntity.TABLE_NAME)
class BookmarkEntity() : BaseUserEntity() {
    /**
     * Fills both embedded objects whatever the book's format, so an ebook bookmark also carries
     * the player values of its BookmarkModel. The caller chooses relativeId.
     */
    constructor(bookModel: BookModel, bookmarkModel: BookmarkModel, relativeId: Int, userId: String): this(){
        this.productId = bookModel.productId
        this.bookmarkId = bookmarkModel.bookmarkId
        // The bookmark takes the book's firstFormat as its format.
        this.format = bookModel.firstFormat
        this.content = bookmarkModel.content
        this.stateInfoText = bookmarkModel.stateInfoText
        this.creationDateTime = bookmarkModel.creationDateTime
        this.productTitle = bookModel.title
        this.authorsString = bookModel.authorsString
        this.relativeId = relativeId
        setUserId(userId)
        // This body runs after the primary constructor has initialised readerBookmarkData and
        // playerBookmarkData, so writing into them here is valid.
        this.readerBookmarkData.href = bookmarkModel.href
        this.readerBookmarkData.actualPageInChapter = bookmarkModel.actualPageInChapter
        this.readerBookmarkData.actualPageInBook = bookmarkModel.actualPageInBook
        this.readerBookmarkData.withTextNode = bookmarkModel.isWithTextNode
        this.readerBookmarkData.tagBefore = bookmarkModel.isTagBefore
        this.readerBookmarkData.bookmarkedTextNodeString = bookmarkModel.bookmarkedTextNodeString
        this.readerBookmarkData.textNodeOrder = bookmarkModel.textNodeOrder
        this.readerBookmarkData.xPath = bookmarkModel.xPath
        this.playerBookmarkData.currentChapterNumber = bookmarkModel.currentChapterNumber
        this.playerBookmarkData.currentChapterPosition = bookmarkModel.currentChapterPosition
        this.playerBookmarkData.globalTrackPosition = bookmarkModel.globalTrackPosition
        this.playerBookmarkData.currentChapterTitle = bookmarkModel.currentChapterTitle
        this.playerBookmarkData.totalTime = bookmarkModel.totalTime
    }

    companion object {
        const val TABLE_NAME = "product_bookmarks"
    }

    /**
     * These lateinit fields stay unset after the no-argument constructor until Room or the copying
     * constructor assigns them.
     */
    lateinit var productId: String
    @NonNull
    lateinit var bookmarkId: String
    lateinit var format: MediaFormat
    lateinit var content: String
    lateinit var stateInfoText: String
    /**
     * -1 stands for a creation time that was never set.
     */
    var creationDateTime: Long = -1
    var productTitle: String? = ""
    var authorsString: String? = ""
    var relativeId: Int = 0

    /**
     * The default instance makes both embedded objects non-null from construction onwards.
     */
    @Embedded
    var readerBookmarkData: ReaderBookmarkData = ReaderBookmarkData()

    @Embedded
    var playerBookmarkData: PlayerBookmarkData = PlayerBookmarkData()
}
