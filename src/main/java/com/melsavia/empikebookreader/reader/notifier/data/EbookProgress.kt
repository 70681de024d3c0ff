/*
 * Carries one reading position: the chapter, the pages in the book and in the chapter, the title,
 * the product id and the link page.
 */
package com.melsavia.empikebookreader.reader.notifier.data

data class EbookProgress(
        val currentChapterHref: String,
        val currentPageInBook: Int,
        val totalPagesInBook: Int,
        val currentPageInChapter: Int,
        val totalPagesInChapter: Int,
        val currentChapterTitle: String,
        val productId: String,
        val linkPage: Int
) {
        companion object {
                /**
                 * All counts set to -1 and all strings empty mark a position that is not known,
                 * and getEmpty always returns this one shared instance.
                 */
                private val EMPTY = EbookProgress("", -1, -1, -1, -1, "", "", -1)

                fun getEmpty(): EbookProgress = EMPTY
        }
}
