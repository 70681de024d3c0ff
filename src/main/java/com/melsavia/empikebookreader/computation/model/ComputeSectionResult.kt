/*
 * Carries one section's computed output; the formatted content, the quote-to-page map and the
 * bookmark XPath list can still be changed after construction.
 */
package com.melsavia.empikebookreader.computation.model

import com.velvaren.empikapp.model.bookmarks.BookmarkTagToXPathModel

class ComputeSectionResult(
    val sectionUrl: String,
    val href: String,
    var formattedContent: String,
    val pageCount: Int,
    val chapterAnchorIdToPageMap: Map<String, Int>,
    val quoteToPageInChapterMap: MutableMap<String, Int>,
    var bookmarkTagToXPathList: List<BookmarkTagToXPathModel>
)
