/*
 * Drives a quote card screen. onScreenStarted loads a quote by id through QuotesInteractor, caches
 * it and its note text, and tells the view which note controls to show. The later handlers act on
 * the cached quote and do nothing while none is loaded. Clearing or saving a note refetches the
 * quote through update, which replaces only the cache and does not redraw the view. The flags
 * stored at start decide whether the fragment button opens the reader or loads the book, and which
 * removal callback the view receives.
 */
package com.velvaren.empikapp.ui.quotecard

import com.velvaren.empikapp.R
import com.velvaren.empikapp.analytics.toAnalyticsModel
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.highlights.UsersQuoteModel
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.quotes.QuotesInteractor
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable

class QuoteCardPresenter(
    iRxAndroidTransformer: IRxAndroidTransformer, compositeDisposable: CompositeDisposable,
    private val quotesInteractor: QuotesInteractor, private val analyticsHelper: AnalyticsHelper,
    private val userSession: UserSession
) : Presenter<QuoteCardPresenterView>(iRxAndroidTransformer, compositeDisposable) {
    /**
     * Null until a load succeeds, so every handler that uses it is skipped before then.
     */
    private var quote: UsersQuoteModel? = null
    /**
     * Holds the note text that was last loaded or saved. It is reset to empty when the load fails.
     */
    private var noteContent = ""
    private var isWithoutProduct: Boolean = false
    private var ownQuote = false
    /**
     * Records the open-book event, including whether the user has any subscription, before showing
     * the book together with the quote.
     */
    private fun renderQuoteCard(book: BookModel, quote: UsersQuoteModel) {
        analyticsHelper.trackOpenBook(R.string.analytics_quote_card_source, book.toAnalyticsModel(), userSession.hasAnySubscription())
        view?.showBookWithQuote(book, quote)
    }

    /**
     * Refetches by id and only replaces the cached quote; the noteContent field and the view are
     * left unchanged.
     */
    private fun update(quote: UsersQuoteModel) {
        subscribe(quotesInteractor.getQuote(quote.quoteId)) {
            setQuote(it)
        }
    }

    /**
     * Clears the note text so a failed load leaves no stale note behind, then swaps the progress
     * indicator for an error message.
     */
    private fun resetOnError(error: Throwable) {
        noteContent = ""
        view?.run {
            hideProgress()
            showErrorMessage()
        }
    }

    fun setNoteContent(content: String) {
        noteContent = content
    }

    fun setQuote(quote: UsersQuoteModel?) {
        this.quote = quote
    }

    fun isOwnQuote(): Boolean {
        return ownQuote
    }

    fun onAddNoteClicked() {
        analyticsHelper.trackAddNoteClicked()
        view?.showNoteMenu()
    }

    fun onNoteChanged() {
        // Passes true when the stored note differs from the tracked text. For example, a stored
        // "a" against a tracked "ab" gives true, and so does a null quote.
        view?.hideNoteHint(quote?.noteContent != noteContent)
    }

    fun onNoteEditClicked() {
        view?.run {
            showNoteEditor()
            setNoteText(noteContent)
        }
    }

    fun onGoToFragmentButtonClicked() {
        analyticsHelper.trackGoToFragmentClicked()
        quote?.run {
            // Quotes without a product open in the reader by quote id. All other quotes first
            // fetch the book by productId.
            if (isWithoutProduct) {
                view?.openQuoteInReader(quoteId)
            } else {
                subscribe(quotesInteractor.getBook(productId)) { book ->
                    renderQuoteCard(book, this)
                }
            }
        }
    }

    fun onNoteTextChanged(noteText: String) {
        // Non-empty text only enables saving. Emptying the text clears the stored note right away,
        // refetches the quote and closes the editor.
        if (noteText.isNotEmpty()) {
            view?.setSaveEnabled()
        } else {
            quote?.run {
                subscribe(quotesInteractor.clearNote(quoteId)) {
                    update(this)
                    view?.hideNoteEditor()
                }
            }
        }
    }

    fun onRemoveQuoteButtonClicked() {
        analyticsHelper.trackRemoveQuoteClicked()
        quote?.run {
            subscribe(quotesInteractor.removeQuote(productId, quoteId)) {
                view?.run {
                    // The ownQuote flag from onScreenStarted chooses between the own and the
                    // foreign removal callback.
                    if (isOwnQuote())
                        removeOwnQuote(quoteId)
                    else
                        removeForeignQuote(quoteId)
                }
            }
        }
    }

    fun onShareQuoteClicked() {
        analyticsHelper.trackCopyQuoteClicked()
        quote?.run {
            view?.copyQuote(quoteId)
        }
    }

    /**
     * The parameter shadows the field. Empty text is ignored here because clearing happens in
     * onNoteTextChanged, and the field is set only after the update succeeds.
     */
    fun onSaveQuoteNoteButtonClicked(noteContent: String) {
        analyticsHelper.trackSaveQuoteNoteClicked()
        quote?.let { quote ->
            if (noteContent.isNotEmpty())
                subscribe(quotesInteractor.updateNote(quote.quoteId, noteContent)) {
                    setNoteContent(noteContent)
                    view?.run {
                        showNoteSaved()
                        hideNoteEditor()
                        update(quote)
                    }
                }
        }
    }

    /**
     * A null id only hides the editor and leaves both flags unchanged. Otherwise the flags are
     * stored before the fetch so that later handlers can read them.
     */
    fun onScreenStarted(id: String?, isWithoutProduct: Boolean, ownQuote: Boolean) {
        when (id) {
            null -> {
                view?.hideNoteEditor()
            }
            else -> {
                view?.showProgress()
                this.isWithoutProduct = isWithoutProduct
                this.ownQuote = ownQuote
                // This is the only call here with an error handler. On failure it calls
                // resetOnError.
                subscribeWithErrorHandler(quotesInteractor.getQuote(id), { quoteModel ->
                    setQuote(quoteModel)
                    setNoteContent(quoteModel.noteContent)
                    view?.run {
                        hideProgress()
                        hideNoteEditor()
                        with(quoteModel) {
                            // A quote with a note shows its text and the note menu, and one
                            // without shows the add-note button. The details are shown in both
                            // cases.
                            if (containsNote()) {
                                showNoteContent(noteContent)
                                showNoteMenu()
                            } else
                                showAddNoteButton()
                            showQuoteDetails(this)
                        }
                    }
                }) {
                    resetOnError(it)
                }
            }
        }
    }

    fun onShareQuoteText() {
        analyticsHelper.trackShareQuoteClicked()
        quote?.run {
            view?.shareQuote(quoteContent, authorsString, title)
        }
    }
}
