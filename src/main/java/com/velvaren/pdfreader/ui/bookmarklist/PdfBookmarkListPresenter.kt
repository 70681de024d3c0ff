/*
 * Loads a user's bookmarks for one PDF and handles removing them, reporting each outcome to the
 * attached view. Every stream goes through subscribeWithTransformer with the shared composite
 * disposable. Every callback uses view?., so nothing reaches the screen while no view is attached.
 */
package com.velvaren.pdfreader.ui.bookmarklist

import com.velvaren.empikapp.extension.subscribeWithTransformer
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.pdfreader.data.bookmarks.model.PdfReaderBookmark
import com.velvaren.pdfreader.data.bookmarks.usecase.PdfReaderBookmarksUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PdfBookmarkListPresenter(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val pdfReaderBookmarksUseCase: PdfReaderBookmarksUseCase
) : Presenter<PdfBookmarkListPresenterView>(rxAndroidTransformer, compositeDisposable) {

    fun onScreenStarted(bookTitle: String, bookId: String, userId: String) {
        view?.showBookTitle(bookTitle)

        // An empty list and a load error both end in the no-results label. A non-empty list fills
        // the adapter, and because this is onNext, every emission refreshes the screen.
        pdfReaderBookmarksUseCase
            .getBookmarks(bookId, userId)
            .subscribeWithTransformer(
                compositeDisposable = compositeDisposable,
                rxAndroidTransformer = rxAndroidTransformer,
                onNext = { bookmarks ->
                    if (bookmarks.isEmpty()) {
                        view?.showNoResults()
                    } else {
                        view?.showBookmarks(bookmarks)
                    }
                },
                onError = { view?.showNoResults() }
            )
    }

    fun onBookmarkRemoveClicked(bookId: String, userId: String, bookmark: PdfReaderBookmark) {
        // andThen starts getBookmarks only after removeBookmark completes, so the reloaded list
        // already lacks the removed entry. A failure in either step goes to onError and shows the
        // removal error snackbar.
        val removeSingle = pdfReaderBookmarksUseCase
            .removeBookmark(bookmark.id)
            .andThen(
                pdfReaderBookmarksUseCase.getBookmarks(
                    id = bookId,
                    userId = userId
                )
            )

        removeSingle.subscribeWithTransformer(
            compositeDisposable = compositeDisposable,
            rxAndroidTransformer = rxAndroidTransformer,
            onNext = { bookmarks ->
                if (bookmarks.isEmpty()) {
                    // Removing the last bookmark closes the screen rather than leaving an empty
                    // list.
                    view?.finishWithoutBookmarks()
                } else {
                    view?.showBookmarks(bookmarks)
                    view?.showBookmarkErrorSnackbar()
                }
            },
            onError = { view?.showBookmarkRemoveErrorSnackbar() }
        )
    }

    fun navigateToBookmark(bookmark: PdfReaderBookmark) {
        view?.finishWithBookmark(bookmark)
    }

}
