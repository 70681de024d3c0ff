/*
 * Declares a reader's navigation operations: showing section content with an optional selected
 * anchor or highlight, reloading, opening links, setting pages, moving forward or back, and
 * closing.
 */
package com.melsavia.empikebookreader.content

import com.melsavia.empikebookreader.content.navigation.HighlightedItem

interface EbookReaderNavigationInterface {
    fun showContent(
        pageUrl: String,
        content: String,
        selectedAnchorId: String? = null,
        highlight: HighlightedItem? = null
    )

    fun reloadContent()

    fun openLink(url: String)

    fun setPage(page: Int)

    fun navigateForward()

    fun navigateBack()

    fun close()
}
