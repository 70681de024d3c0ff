/*
 * Keeps the reading progress of the current book in a BaseEbookNotifier. updateProgress merges
 * partial updates into the current value, and a different productId starts from an empty progress.
 */
package com.melsavia.empikebookreader.reader.notifier

import com.melsavia.empikebookreader.reader.notifier.data.EbookProgress

class EbookProgressNotifier : BaseEbookNotifier<EbookProgress>(EbookProgress.getEmpty()) {

    fun resetProgress() {
        // Changes only linkPage to -1 and keeps every other progress field.
        updateProgress(linkPage = -1)
    }

    fun getProgress() = value

    @get:JvmName("currentProgress")
    val progress: EbookProgress get() = value

    fun updateProgress(
        currentChapterHref: String? = null,
        currentPageInBook: Int? = null,
        totalPagesInBook: Int? = null,
        currentPageInChapter: Int? = null,
        totalPagesInChapter: Int? = null,
        currentChapterTitle: String? = null,
        productId: String? = null,
        linkPage: Int? = null,
    ) {
        // Each null argument keeps the current field. For example,
        // updateProgress(currentPageInBook = 5) changes only the page and keeps the chapter and
        // totals.
        val progress = value
        if (productId == null || productId == progress.productId) {
            setValue(
                EbookProgress(
                    currentChapterHref = currentChapterHref ?: progress.currentChapterHref,
                    currentPageInBook = currentPageInBook ?: progress.currentPageInBook,
                    totalPagesInBook = totalPagesInBook ?: progress.totalPagesInBook,
                    currentPageInChapter = currentPageInChapter ?: progress.currentPageInChapter,
                    totalPagesInChapter = totalPagesInChapter ?: progress.totalPagesInChapter,
                    currentChapterTitle = currentChapterTitle ?: progress.currentChapterTitle,
                    productId = productId ?: progress.productId,
                    linkPage = linkPage ?: progress.linkPage,
                )
            )
        } else {
            // A productId different from the stored one discards the whole previous progress,
            // including all other arguments passed in this call, and keeps only the new productId.
            setValue(EbookProgress.getEmpty().copy(productId = productId))
        }
    }
}
