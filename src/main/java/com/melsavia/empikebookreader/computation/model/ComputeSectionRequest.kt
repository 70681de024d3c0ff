/*
 * Read-only input for computing one section: its URL, raw content, href, anchors, bookmarks and
 * quote selections.
 */
package com.melsavia.empikebookreader.computation.model

import com.velvaren.empikapp.model.bookmarks.BookmarkModel

class ComputeSectionRequest(
    val sectionUrl: String,
    val content: String,
    val href: String,
    val anchorsList: List<String>,
    val bookmarksList: List<BookmarkModel>,
    val quoteSelectionsList: List<String>
)
