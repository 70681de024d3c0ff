/*
 * Plugs quote-specific loading and removal into the generic user-marks list presenter and reacts
 * to results from the quote card screen, which the activity forwards. Reloads, removals and
 * navigation run through the base class and the view.
 */
package com.velvaren.empikapp.ui.quoteslist

import com.velvaren.empikapp.model.highlights.UsersQuoteModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.library.usecase.LibraryRefreshUseCase
import com.velvaren.empikapp.ui.quotes.QuotesInteractor
import com.velvaren.empikapp.ui.usermarkslist.BaseUserMarksListPresenter
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable

class QuotesListPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val quotesInteractor: QuotesInteractor,
    private val analyticsHelper: AnalyticsHelper,
    libraryRefreshUseCase: LibraryRefreshUseCase,
) : BaseUserMarksListPresenter<UsersQuoteModel, QuotesListPresenterView>(
    rxAndroidTransformer,
    compositeDisposable,
    libraryRefreshUseCase
) {

    override fun fetchUserMarks(productId: String): Maybe<List<UsersQuoteModel>> =
        quotesInteractor.getQuotesByProduct(productId)

    /**
     * Removes first and then fetches the fresh list. Because this is a flatMap on a Maybe, the
     * analytics event and the refetch happen only when removal emits a value, not when it
     * completes empty or fails.
     */
    override fun removeUserMark(productId: String, userMarkId: String): Maybe<List<UsersQuoteModel>> =
        quotesInteractor.removeQuote(productId, userMarkId).flatMap {
            analyticsHelper.trackQuoteRemoved()
            quotesInteractor.getQuotesByProduct(productId)
        }

    /**
     * With a null id there is nothing to open, so the screen simply closes.
     */
    fun onQuoteNavigated(quoteId: String?) {
        quoteId?.let {
            view?.navigateToQuote(quoteId)
        } ?: view?.closeScreen()
    }

    fun onQuoteNoteChanged(productId: String, isNoteChanged: Boolean) {
        // An unchanged note causes no reload, which avoids a needless fetch.
        if (isNoteChanged) {
            reloadData(productId)
        }
    }

    fun onQuoteRemoved(productId: String, noteQuoteId: String?) {
        noteQuoteId?.let { removeUserMarkAndRefresh(productId, it) }
    }

    /**
     * Nothing is tracked when the screen was opened from inside.
     */
    fun trackQuoteNoteSaved(productId: String, isOpenedFromOutside: Boolean) {
        if (isOpenedFromOutside) {
            analyticsHelper.trackQuoteOpenedFromOutside(productId)
        }
    }
}
