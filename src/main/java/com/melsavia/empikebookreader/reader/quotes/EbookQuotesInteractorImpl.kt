/*
 * Connects the ebook reader to the quote store: it turns a quote selection at the current reading
 * position into a saved quote, removes quotes, rewrites stored page numbers for a product, and
 * looks up a quote for navigation. Save and remove flows also refresh the rendered chapter content
 * and per-chapter page maps kept in EbookDataProvider. Each Rx chain is handed the shared
 * CompositeDisposable, so clear() cancels all pending work together. The callback must be set
 * before add requests, because they read selections from it and report results back through it.
 */
package com.melsavia.empikebookreader.reader.quotes

import com.velvaren.empikapp.extension.createUsersQuoteFromTag
import com.velvaren.empikapp.extension.subscribeCompletable
import com.velvaren.empikapp.extension.subscribeCompletableQuietly
import com.velvaren.empikapp.extension.subscribeSingle
import com.velvaren.empikapp.extension.subscribeToStream
import com.velvaren.empikapp.extension.subscribeWithHandlers
import com.velvaren.empikapp.extension.subscribeWithSuccess
import com.velvaren.empikapp.extension.toUserQuoteReconstructModelFromModel
import com.velvaren.empikapp.model.highlights.QuoteUpdateModel
import com.velvaren.empikapp.model.highlights.UserQuoteTagModel
import com.velvaren.empikapp.model.highlights.UsersQuoteModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.quotes.QuotesInteractor
import com.velvaren.empikapp.util.emptyString
import com.melsavia.empikebookreader.computation.model.ComputeSectionResult
import com.melsavia.empikebookreader.ebook.provider.EbookDataProvider
import com.melsavia.empikebookreader.reader.notifier.data.EbookProgress
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.TreeSet

class EbookQuotesInteractorImpl(
  private val rxTransformer: IRxAndroidTransformer,
  private val compositeDisposable: CompositeDisposable,
  private val quotesInteractor: QuotesInteractor,
  private val ebookDataProvider: EbookDataProvider,
) : EbookQuotesInteractor {

  /**
   * Read again at each emission rather than captured, so a callback set to null while work is
   * pending stops later UI calls.
   */
  override var callback: EbookQuotesInteractorCallback? = null

  override fun onAddQuoteRequested(currentProgress: EbookProgress) {
    // With no callback the request is dropped; each call starts a new quotesChanges subscription,
    // so repeated requests stack until clear().
    callback?.let { callbackReference ->
      callbackReference.quotesChanges()
        .subscribeToStream(
          compositeDisposable,
          rxTransformer,
          { quote ->
            addQuoteForProgress(currentProgress, quote, withNote = false)
          },
          {
            callbackReference.showLoading()
          }
        )
    }
  }

  override fun onAddQuoteWithNoteRequested(currentProgress: EbookProgress) {
    callback?.let { callbackReference ->
      callbackReference.quotesChanges()
        .subscribeToStream(
          compositeDisposable,
          rxTransformer,
          { quote ->
            addQuoteForProgress(currentProgress, quote, withNote = true)
          },
          {
            callbackReference.showLoading()
          }
        )
    }
  }

  override fun clear() {
    compositeDisposable.clear()
  }

  private fun addQuote(quote: UsersQuoteModel, withNote: Boolean) {
    // Nothing is saved when the ebook or its bookModel is null; the chain saves, switches to the
    // main thread, reloads user quotes, then patches the matching computed section before the
    // success branch runs.
    ebookDataProvider.ebook?.bookModel?.let { book ->
      quotesInteractor.saveQuote(book, quote)
        .observeOn(rxTransformer.mainThreadScheduler)
        .flatMapSingle {
          // Without a callback an empty string flows on and becomes the section's
          // formattedContent.
          callback?.loadUserQuotes() ?: Single.just(emptyString())
        }.flatMapCompletable {
          addQuoteInComputedSection(it, quote)
        }.subscribeCompletable(
          compositeDisposable,
          rxTransformer,
          {
            addQuoteToBookMap(quote)
            callback?.let { callbackReference ->
              callbackReference.showQuotesError()
              // withNote picks the follow-up view: the new quote's details, or the empty state.
              if (withNote) {
                callbackReference.showQuoteDetails(quote)
              } else {
                callbackReference.showEmptyState()
              }
            }
          },
          {
            callback?.showLoading()
          }
        )
    }
  }

  private fun addQuoteInComputedSection(newContent: String, quote: UsersQuoteModel): Completable {
    // fromAction defers the mutation until subscription, so it runs only after saveQuote and the
    // reload have succeeded.
    return Completable.fromAction {
      ebookDataProvider.updateComputedSections { model ->
        if (model.href == quote.href) {
          model.formattedContent = newContent
          model.quoteToPageInChapterMap[quote.quoteId] = quote.actualPageInChapter
        }
      }
    }
  }

  private fun addQuoteToBookMap(quote: UsersQuoteModel) {
    val currentHref = quote.href
    val quoteModel = quote.toUserQuoteReconstructModelFromModel()

    // quotesMap holds one list per chapter href; the first quote for an href creates its list,
    // later ones append.
    if (ebookDataProvider.ebook?.quotesMap?.containsKey(currentHref) == true) {
      ebookDataProvider.ebook?.quotesMap?.get(currentHref)?.add(quoteModel)
    } else {
      ebookDataProvider.ebook?.quotesMap?.put(currentHref, mutableListOf(quoteModel))
    }
  }

  private fun addQuoteForProgress(
    progress: EbookProgress,
    model: UserQuoteTagModel,
    withNote: Boolean
  ) {
    val computeSection = ebookDataProvider.findComputedSection(progress.currentChapterHref)
    val book = ebookDataProvider.ebook?.bookModel

    if (book != null && computeSection != null) {
      // Progress pages are zero-based and quotes one-based, so page 0 of the chapter is stored as
      // page 1; a missing book or section drops the selection.
      val quote = model.createUsersQuoteFromTag(
        book,
        computeSection,
        progress.currentPageInChapter + 1,
        progress.currentPageInBook + 1,
        progress.currentChapterTitle
      )

      addQuote(quote, withNote)
    }
  }

  override fun onQuotesRemoveRequested(
    productId: String?,
    currentChapterHref: String,
    removedQuotesIds: ArrayList<String>
  ) {
    // An empty id list or null productId skips deletion entirely.
    if (removedQuotesIds.isNotEmpty() && productId != null) {
      quotesInteractor.deleteQuotes(productId, removedQuotesIds)
        .andThen(
          callback?.loadQuotesPage(removedQuotesIds) ?: Single.just(emptyString())
        )
        .subscribeSingle(
          compositeDisposable,
          rxTransformer,
          { newContent ->
            updateComputedSectionsAfterQuoteRemoval(currentChapterHref, removedQuotesIds, newContent)
          },
          {
            callback?.hideLoading()
          },
        )
    }
  }

  private fun updateComputedSectionsAfterQuoteRemoval(
    currentChapterHref: String,
    removedQuotesIds: ArrayList<String>,
    newContent: String
  ) {
    ebookDataProvider.updateComputedSections { computeSection ->
      removedQuotesIds.forEach {
        computeSection.quoteToPageInChapterMap.remove(it)
      }
      if (computeSection.href == currentChapterHref) {
        computeSection.formattedContent = newContent
      }
    }
  }

  override fun updateQuotesInDB(productId: String?, computedSections: TreeSet<ComputeSectionResult>) {
    // A null productId does nothing.
    productId?.let {
      quotesInteractor.getQuotesByProduct(it)
        .subscribeWithHandlers(
          compositeDisposable,
          rxTransformer,
          { quotes ->
            computedSections.forEach { section ->
              updateQuotesInSection(quotes, section, computedSections)
            }
          },
          { throwable ->
            throwable.printStackTrace()
            // Sections processed with an empty list match no quotes, so no updates are sent on
            // failure.
            computedSections.forEach { section ->
              updateQuotesInSection(emptyList(), section, computedSections)
            }
          }
        )
    }
  }

  private fun updateQuotesInSection(
    quotes: List<UsersQuoteModel>,
    result: ComputeSectionResult,
    set: TreeSet<ComputeSectionResult>
  ) {
    val href = result.href
    val quotesInSection = quotes.filter { it.href == href }
    // Sections ordered before this one; their page counts give the book page offset
    val previousSections = set.subSet(set.first(), true, result, false)
    var sumPagesBefore = 0
    for (section in previousSections) {
      // For example, preceding sections of 10 and 12 pages give sumPagesBefore 22.
      sumPagesBefore += section.pageCount
    }

    val map = result.quoteToPageInChapterMap
    val quotePageModels = quotesInSection.map { quote ->
      val page = map[quote.quoteId] ?: 0
      // Chapter page 3 with 22 pages before gives book page 25, saved as 2 and 24 in zero-based
      // form while the text shows 25; a quote missing from the map gets page 0 and is stored as
      // -1.
      val pageInBook = page + sumPagesBefore

      QuoteUpdateModel(
        quote.productId,
        quote.quoteId,
        (page - 1),
        (pageInBook - 1),
        UsersQuoteModel.getPageAndDateText(
          pageInBook,
          quote.creationDateTime
        ),
      )
    }

    // Sections with no matching quotes send no update request.
    if (quotePageModels.isNotEmpty()) {
      quotesInteractor.updateQuotes(quotePageModels).subscribeCompletableQuietly(compositeDisposable, rxTransformer)
    }
  }

  override fun onNavigateToQuote(productId: String?) {
    if (productId != null) {
      // A null productId skips the lookup; on success the reader is asked to show the quote's
      // range by href and pages.
      quotesInteractor.getQuote(productId)
        .subscribeWithSuccess(
          compositeDisposable,
          rxTransformer,
          { quote ->
            callback?.showQuotesRange(
              quote.href,
              quote.actualPageInChapter,
              quote.actualPageInBook
            )
          }
        )
    }
  }

  companion object
}
