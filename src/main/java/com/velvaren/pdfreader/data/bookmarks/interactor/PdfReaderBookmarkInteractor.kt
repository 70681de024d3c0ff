/*
 * Both operations start from findBookmark for the page, book and user, and both subscribe through
 * compositeDisposable, so their callbacks stop once it is cleared.
 */
package com.velvaren.pdfreader.data.bookmarks.interactor

import com.velvaren.empikapp.extension.subscribeWithTransformer
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.pdfreader.data.bookmarks.model.PdfReaderBookmark
import com.velvaren.pdfreader.data.bookmarks.usecase.PdfReaderBookmarksUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.UUID

/**
 * Adds or removes the bookmark of one page. Results arrive on the main thread as "is the page
 * bookmarked now".
 */
class PdfReaderBookmarkInteractor(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val pdfReaderBookmarksUseCase: PdfReaderBookmarksUseCase
) {

    /**
     * A found bookmark maps to true, and an empty result maps to false through defaultIfEmpty; no
     * error callback is passed here.
     */
    fun checkBookmark(bookId: String, userId: String, pageIndex: Int, onResult: (Boolean) -> Unit) {
        pdfReaderBookmarksUseCase.findBookmark(pageIndex, bookId, userId)
            .map { true }
            .defaultIfEmpty(false)
            .subscribeWithTransformer(compositeDisposable, rxAndroidTransformer, onResult)
    }

    /**
     * A bookmarked page loses its bookmark; any other page gets a new one.
     */
    fun toggleBookmark(bookId: String, userId: String, pageIndex: Int, onResult: (Boolean) -> Unit, onError: (Throwable) -> Unit) {
        // Page 3 with a bookmark: removeBookmark is called with its id, and the result is false.
        // Page 3 without one: a new bookmark with a random UUID and the current time is added, and
        // the result is true.
        pdfReaderBookmarksUseCase.findBookmark(pageIndex, bookId, userId)
            .flatMapSingle { pdfReaderBookmarksUseCase.removeBookmark(it.id).toSingleDefault(false) }
            .switchIfEmpty(Single.defer {
                val bookmark = PdfReaderBookmark(UUID.randomUUID().toString(), bookId, userId, pageIndex, System.currentTimeMillis())
                pdfReaderBookmarksUseCase.addBookmark(bookmark).toSingleDefault(true)
            })
            .subscribeWithTransformer(compositeDisposable, rxAndroidTransformer, onResult, onError)
    }
}
