package com.melsavia.empikebookreader.reader.quotes

import com.velvaren.empikapp.model.highlights.UsersQuoteModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface EbookQuotesInteractorCallback {
    /**
     * Emits a string each time the stored quotes change, letting the interactor refresh.
     */
    fun quotesChanges(): Observable<String>
    fun loadQuotesPage(quotes: ArrayList<UsersQuoteModel>): Single<List<UsersQuoteModel>>
    fun showLoading()
    fun hideLoading()
    /**
     * Reports which quotes are shown in a chapter, bounded by rangeStart and rangeEnd.
     */
    fun showQuotesRange(chapterTitle: String, rangeStart: Int, rangeEnd: Int)
    fun showQuotesError()
    fun loadUserQuotes(): Single<List<UsersQuoteModel>>
    fun showQuoteDetails(quote: UsersQuoteModel)
    fun showEmptyState()
}
