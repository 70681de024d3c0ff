package com.melsavia.empikebookreader.reader.quotes

import com.velvaren.empikapp.model.highlights.UserQuoteTagModel
import com.velvaren.empikapp.model.highlights.UsersQuoteModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface EbookQuotesInteractorCallback {
    /**
     * Emits the text selection each time the reader turns it into a highlight.
     */
    fun quotesChanges(): Observable<UserQuoteTagModel>
    fun loadQuotesPage(removedQuotesIds: ArrayList<String>): Single<String>
    fun showLoading()
    fun hideLoading()
    /**
     * Opens a quote's place: its chapter and its pages in the chapter and in the book.
     */
    fun showQuotesRange(chapterHref: String?, rangeStart: Int, rangeEnd: Int)
    fun showQuotesError()
    fun loadUserQuotes(): Single<String>
    fun showQuoteDetails(quote: UsersQuoteModel)
    fun showEmptyState()
}
