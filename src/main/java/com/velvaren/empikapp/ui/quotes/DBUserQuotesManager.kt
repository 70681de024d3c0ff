/*
 * Turns stored quote rows into UsersQuoteModel by joining each one with the book row of the same
 * product and user. When no book row exists, a bare book holding only the id is used. Every query
 * and write is scoped to the session's user id. Lookups over all quotes go through entities(),
 * while per-product lookups ask the DAO directly and sort by page.
 */
package com.velvaren.empikapp.ui.quotes

import com.velvaren.empikapp.data.AppDatabase
import com.velvaren.empikapp.data.dao.BookDao
import com.velvaren.empikapp.extension.toBookModelFromEntity
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.common.UsersQuoteEntity
import com.velvaren.empikapp.model.highlights.QuoteUpdateModel
import com.velvaren.empikapp.model.highlights.UsersQuoteModel

/**
 * The signed-in user's quotes (highlights with optional notes) in the app database, each shown
 * with its book's title and authors.
 */
class DBUserQuotesManager(
    appDatabase: AppDatabase,
    private val bookDao: BookDao,
    private val userSession: UserSession,
) : IUserQuotesManager {

    private val quotesDao = appDatabase.getUsersQuotesDao()

    /**
     * A getter, not a stored value, so a change of signed-in user applies from the next call.
     */
    private val userId: String get() = userSession.userId

    /**
     * Loads every quote of the user. Methods that search by quote id or by text scan this whole
     * list in memory.
     */
    private fun entities(): List<UsersQuoteEntity> = quotesDao.getUserQuotes(userId)

    /**
     * By default each quote looks up its own book. Per-product callers pass one preloaded book
     * instead, so there is one lookup rather than one per quote. A book without a title gives an
     * empty title.
     */
    private fun UsersQuoteEntity.toModel(book: BookModel = getBook(productId)) = UsersQuoteModel(
        productId = productId,
        quoteId = quoteId,
        href = href,
        quoteContent = quoteContent,
        noteContent = noteContent,
        actualPageInChapter = actualPageInChapter,
        actualPageInBook = actualPageInBook,
        creationDateTime = creationDateTime,
        chapterTitle = chapterTitle,
        title = book.title.orEmpty(),
        authorsString = book.authorsString,
        stateInfoText = stateInfoText,
        quoteTagModel = quoteTagModel
    )

    /**
     * A product with no stored book still yields a model, so every quote gets a book model.
     */
    override fun getBook(productId: String): BookModel =
        bookDao.getBook(productId, userId)?.toBookModelFromEntity() ?: BookModel(productId = productId)

    /**
     * Makes one DAO query per product id. Results are grouped by product in the set's iteration
     * order, and each group is sorted by page.
     */
    override fun getQuotesByProductIds(productIds: Set<String>): List<UsersQuoteModel> =
        productIds.flatMap { getQuotesByProduct(it) }

    /**
     * first throws NoSuchElementException when the user has no quote with this id.
     */
    override fun getQuote(quoteId: String): UsersQuoteModel =
        entities().first { it.quoteId == quoteId }.toModel()

    /**
     * sortedBy is stable, so quotes on the same page keep the order the DAO returned them in.
     */
    override fun getQuotesByProduct(productId: String): List<UsersQuoteModel> {
        val book = getBook(productId)
        return quotesDao.getQuotesForProduct(productId, userId)
            .sortedBy { it.actualPageInBook }
            .map { it.toModel(book) }
    }

    /**
     * If two quotes share an id, the later one in page order is kept.
     */
    override fun getQuotesMapByProductId(productId: String): MutableMap<String, UsersQuoteModel> =
        getQuotesByProduct(productId).associateByTo(mutableMapOf()) { it.quoteId }

    /**
     * Deletes by id for the current user only. productId does not narrow the delete.
     */
    override fun deleteQuotes(productId: String, removedQuotesIds: ArrayList<String>) {
        quotesDao.deleteQuotesByIds(removedQuotesIds, userId)
    }

    override fun saveQuote(bookModel: BookModel, usersQuoteModel: UsersQuoteModel) {
        quotesDao.saveQuote(UsersQuoteEntity(bookModel, usersQuoteModel, userId))
    }

    /**
     * Case-insensitive substring match against either the quote text or the note text. Each match
     * costs a book lookup.
     */
    override fun searchQuotes(query: String): List<UsersQuoteModel> =
        entities()
            .filter { it.quoteContent.contains(query, ignoreCase = true) || it.noteContent.contains(query, ignoreCase = true) }
            .map { it.toModel() }

    /**
     * An unknown id does nothing. A null note is stored as empty text, and that is how clearNote
     * removes a note.
     */
    override fun updateNote(quoteId: String, note: String?) {
        entities().firstOrNull { it.quoteId == quoteId }?.let { entity ->
            entity.noteContent = note.orEmpty()
            // The row is changed in place and saved back whole, so its other columns keep their
            // stored values.
            quotesDao.saveQuote(entity)
        }
    }

    /**
     * Returns full quote models, not ids. A given productId takes precedence over the book's own.
     */
    override fun getQuoteIdsForBook(bookModel: BookModel, productId: String?): List<UsersQuoteModel> =
        getQuotesByProduct(productId ?: bookModel.productId)

    /**
     * Each quote triggers its own book lookup.
     */
    override fun getAllQuotes(): List<UsersQuoteModel> = entities().map { it.toModel() }

    /**
     * The quotes list's remove action arrives here (QuotesInteractor.removeQuote): the quote
     * leaves the product's quotes.
     */
    override fun removeQuote(productId: String, quoteId: String) {
        // Performs the same delete as deleteQuotes, with a single id. productId is not used.
        quotesDao.deleteQuotesByIds(listOf(quoteId), userId)
    }

    /**
     * The quote card calls this when its note field is emptied: the quote stays, its note goes.
     */
    override fun clearNote(quoteId: String) = updateNote(quoteId, null)

    /**
     * Passes the whole batch and the user id to the DAO in a single call.
     */
    override fun updateQuotes(updateModels: List<QuoteUpdateModel>) {
        quotesDao.updateQuotes(updateModels, userId)
    }
}
