/*
 * Declares synchronous lookups and edits of saved quotes and their books, keyed by product id or
 * quote id, with non-null return types; QuotesInteractor calls them inside deferred Rx sources, so
 * an implementation may block the subscribing thread.
 */
package com.velvaren.empikapp.ui.quotes

import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.highlights.QuoteUpdateModel
import com.velvaren.empikapp.model.highlights.UsersQuoteModel

interface IUserQuotesManager {

    fun getBook(productId: String): BookModel
    fun getQuotesByProductIds(productIds: Set<String>): List<UsersQuoteModel>
    fun getQuote(quoteId: String): UsersQuoteModel
    fun getQuotesByProduct(productId: String): List<UsersQuoteModel>
    fun getQuotesMapByProductId(productId: String): MutableMap<String, UsersQuoteModel>
    fun deleteQuotes(productId: String, removedQuotesIds: ArrayList<String>)
    fun saveQuote(bookModel: BookModel, usersQuoteModel: UsersQuoteModel)
    fun searchQuotes(query: String): List<UsersQuoteModel>
    fun updateNote(quoteId: String, note: String?)
    /**
     * Returns full quote models despite the name; QuotesInteractor.getQuoteIdsObservable keeps
     * only their quoteId values.
     */
    fun getQuoteIdsForBook(bookModel: BookModel, productId: String?): List<UsersQuoteModel>
    fun getAllQuotes(): List<UsersQuoteModel>
    fun removeQuote(productId: String, quoteId: String)
    fun clearNote(quoteId: String)
    fun updateQuotes(updateModels: List<QuoteUpdateModel>)
}
