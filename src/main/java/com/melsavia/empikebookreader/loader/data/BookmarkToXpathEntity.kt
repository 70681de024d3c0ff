/*
 * Defines a Room row in the bookmark_to_xpath table that links one bookmark tag to an XPath inside
 * one section href of a product for a user. It can be built from a BookmarkTagToXPathModel plus
 * ids supplied by the caller.
 */
package com.melsavia.empikebookreader.loader.data

import androidx.room.Entity

import com.velvaren.empikapp.model.BookmarkTagModel
import com.velvaren.empikapp.model.bookmarks.BookmarkTagToXPathModel
import com.velvaren.empikapp.ui.common.data.BaseUserEntity

@Entity(tableName = "bookmark_to_xpath")
class BookmarkToXpathEntity(
    val productId: String,
    val href: String,
    val bookmarkId: String,
    val actualPageInChapter: Int,
    val actualPageInBook: Int,
    val tagType: BookmarkTagModel.TagPlace,
    val xPath: String,
    override var userId: String,
) : BaseUserEntity() {
    companion object {
        /**
         * Copies the five tag fields from the model unchanged and adds productId, href and userId
         * from the caller. EbookDataStoreManagerImpl passes the owning section's href, which is
         * later the lookup key for these rows.
         */
        fun create(
            productId: String,
            href: String,
            bookmarkTagToXPathModel: BookmarkTagToXPathModel,
            userId: String
        ): BookmarkToXpathEntity {
            return BookmarkToXpathEntity(
                productId = productId,
                href = href,
                bookmarkId = bookmarkTagToXPathModel.bookmarkId,
                actualPageInChapter = bookmarkTagToXPathModel.actualPageInChapter,
                actualPageInBook = bookmarkTagToXPathModel.actualPageInBook,
                tagType = bookmarkTagToXPathModel.tagType,
                xPath = bookmarkTagToXPathModel.xPath,
                userId = userId
            )
        }
    }
}
