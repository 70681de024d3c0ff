/*
 * Carries a bookmark's id, page positions, tag placement and xPath, with defaults of -1 pages,
 * IGNORED placement and empty strings.
 */
package com.velvaren.empikapp.model.bookmarks

import com.velvaren.empikapp.model.BookmarkTagModel

data class BookmarkTagToXPathModel(
    val bookmarkId: String = "",
    var actualPageInChapter: Int = -1,
    var actualPageInBook: Int = -1,
    val tagType: BookmarkTagModel.TagPlace = BookmarkTagModel.TagPlace.IGNORED,
    val xPath: String = ""
)
