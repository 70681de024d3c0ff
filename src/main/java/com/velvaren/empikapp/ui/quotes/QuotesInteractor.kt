/*
 * Adapts the blocking IUserQuotesManager calls to RxJava sources, with each call made on
 * subscription through Maybe.defer, Completable.fromAction or Observable.fromCallable. The caller
 * therefore picks the thread with subscribeOn, and anything the manager throws reaches subscribers
 * as onError. Reads emit the manager's result as is. Writes either emit the Irrelevant marker or
 * simply complete. Only saveQuote also triggers a library refresh, after the write returns.
 */
package com.velvaren.empikapp.ui.quotes

import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.highlights.QuoteUpdateModel
import com.velvaren.empikapp.model.highlights.UsersQuoteModel
import com.velvaren.empikapp.rx.Irrelevant
import com.velvaren.empikapp.ui.library.usecase.LibraryRefreshUseCase

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

class QuotesInteractor(
  private val databaseUserQuotesManager: IUserQuotesManager,
  private val libraryRefreshUseCase: LibraryRefreshUseCase,
) {

  /**
   * Maybe.just never completes empty, so these reads either emit the manager's result once or
   * error, and the lookup runs again on every subscription.
   */
  fun getQuotesByProductIds(productIds: Set<String>): Maybe<List<UsersQuoteModel>> =
      Maybe.defer { Maybe.just(databaseUserQuotesManager.getQuotesByProductIds(productIds)) }
  fun getQuotesMaybeByProductId(productId: String): Maybe<MutableMap<String, UsersQuoteModel>> =
      Maybe.defer { Maybe.just(databaseUserQuotesManager.getQuotesMapByProductId(productId)) }

  /**
   * Runs the lookup per subscription and keeps only each model's quoteId, in the manager's order;
   * the Observable emits that single list and completes.
   */
  fun getQuoteIdsObservable(bookModel: BookModel, productId: String?): Observable<List<String>> =
      Observable.fromCallable { databaseUserQuotesManager.getQuoteIdsForBook(bookModel, productId).map { it.quoteId } }

  fun searchQuotes(query: String): Maybe<List<UsersQuoteModel>> =
      Maybe.defer { Maybe.just(databaseUserQuotesManager.searchQuotes(query)) }

  fun removeQuote(productId: String, quoteId: String): Maybe<Irrelevant> =
      Maybe.defer {
        databaseUserQuotesManager.removeQuote(productId, quoteId)
        Maybe.just(Irrelevant)
      }

  /**
   * Unlike removeQuote, these batch writes signal only completion or error, with no Irrelevant
   * item.
   */
  fun deleteQuotes(productId: String, removedQuotesIds: ArrayList<String>): Completable =
      Completable.fromAction {
        return@fromAction databaseUserQuotesManager.deleteQuotes(productId, removedQuotesIds)
      }

  fun updateQuotes(updateModels: List<QuoteUpdateModel>): Completable =
      Completable.fromAction {
        return@fromAction databaseUserQuotesManager.updateQuotes(updateModels)
      }

  fun updateNote(quoteId: String, noteContent: String) =
      Maybe.defer {
        databaseUserQuotesManager.updateNote(quoteId, noteContent)
        Maybe.just(Irrelevant)
      }

  /**
   * Saves before refreshing, so if saveQuote throws the refresh is skipped and the Maybe errors;
   * Irrelevant is emitted only after both steps return.
   */
  fun saveQuote(bookModel: BookModel, usersQuoteModel: UsersQuoteModel) =
      Maybe.defer {
        databaseUserQuotesManager.saveQuote(bookModel, usersQuoteModel)
        refreshLibrary()
        Maybe.just(Irrelevant)
      }

  private fun refreshLibrary() {
    libraryRefreshUseCase.refresh()
  }

  fun clearNote(quoteId: String): Maybe<Irrelevant> =
      Maybe.defer {
        databaseUserQuotesManager.clearNote(quoteId)
        Maybe.just(Irrelevant)
      }

  fun getBook(productId: String): Maybe<BookModel> =
      Maybe.defer { Maybe.just(databaseUserQuotesManager.getBook(productId)) }

  fun getQuotesByProduct(productId: String): Maybe<List<UsersQuoteModel>> =
      Maybe.defer { Maybe.just(databaseUserQuotesManager.getQuotesByProduct(productId)) }

  fun getQuote(quoteId: String): Maybe<UsersQuoteModel> =
      Maybe.defer { Maybe.just(databaseUserQuotesManager.getQuote(quoteId)) }
}
