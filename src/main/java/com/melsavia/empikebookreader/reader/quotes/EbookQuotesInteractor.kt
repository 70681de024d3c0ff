package com.melsavia.empikebookreader.reader.quotes

import com.melsavia.empikebookreader.reader.notifier.data.EbookProgress
import java.util.TreeSet

interface EbookQuotesInteractor {
    fun setCallback(callback: EbookQuotesInteractorCallback)
    fun clear()
    fun loadQuotes(productId: String)
    fun onProgressChanged(progress: EbookProgress)
    fun onPageChanged(progress: EbookProgress)
    /**
     * The list is untyped, so callers must pass elements the implementation accepts for the given
     * chapter.
     */
    fun saveQuotes(productId: String, chapterHref: String, quotes: ArrayList<*>)
    /**
     * Quote ids arrive in a sorted set, so duplicates are already collapsed.
     */
    fun removeQuotes(productId: String, quoteIds: TreeSet<String>)
}
