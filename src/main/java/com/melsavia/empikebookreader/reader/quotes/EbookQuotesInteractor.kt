package com.melsavia.empikebookreader.reader.quotes

import com.melsavia.empikebookreader.computation.model.ComputeSectionResult
import com.melsavia.empikebookreader.reader.notifier.data.EbookProgress
import java.util.TreeSet

interface EbookQuotesInteractor {
    var callback: EbookQuotesInteractorCallback?
    fun clear()
    fun onNavigateToQuote(productId: String?)
    fun onAddQuoteRequested(currentProgress: EbookProgress)
    fun onAddQuoteWithNoteRequested(currentProgress: EbookProgress)
    /**
     * The ids come in an ArrayList, as the quotes list returns them, for the given chapter.
     */
    fun onQuotesRemoveRequested(productId: String?, currentChapterHref: String, removedQuotesIds: ArrayList<String>)
    /**
     * Sections arrive in a sorted set, in reading order, so page offsets can be summed.
     */
    fun updateQuotesInDB(productId: String?, computedSections: TreeSet<ComputeSectionResult>)
}
