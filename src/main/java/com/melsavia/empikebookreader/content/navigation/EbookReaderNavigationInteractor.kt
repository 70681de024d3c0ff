/*
 * Declares the reader's navigation operations: single-page steps, jumps by chapter or book page,
 * jumps to an anchor or highlight, and section loads, plus the callback that receives their view
 * updates.
 */
package com.melsavia.empikebookreader.content.navigation

interface EbookReaderNavigationInteractor {
    fun navigateToPreviousPage()
    fun navigateToNextPage()
    fun navigateToPageInBook(page: Int, forceLoad: Boolean = false)
    fun onLoadSection(href: String, anchorId: String? = null)
    fun navigateToHighlight(chapterHref: String, item: HighlightedItem)
    fun navigateToChapterPosition(href: String?, pageInChapter: Int, pageInBook: Int)
    fun navigateToPage(page: Int)
    fun navigateToAnchor(href: String, anchorId: String)
    fun setCallback(callback: EbookReaderNavigationInterfaceCallback?)
}
