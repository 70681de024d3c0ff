/*
 * Wraps each bookmark call of the repository in an RxJava source, so the read or write runs on
 * subscription rather than when the method is called. Lists and lookups emit values; adding and
 * removing only complete or fail.
 */
package com.velvaren.pdfreader.data.bookmarks.usecase

import com.velvaren.pdfreader.data.bookmarks.model.PdfReaderBookmark
import com.velvaren.pdfreader.data.bookmarks.repository.PdfReaderBookmarksRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/**
 * Each call reads or writes the repository only when subscribed, on the subscriber's scheduler.
 */
class PdfReaderBookmarksUseCase internal constructor(private val pdfReaderBookmarksRepository: PdfReaderBookmarksRepository) {

    fun getBookmarks(id: String, userId: String): Single<List<PdfReaderBookmark>> =
        Single.fromCallable { pdfReaderBookmarksRepository.getBookmarks(id, userId) }

    /**
     * Completes empty when the repository returns null for that page, book and user.
     */
    fun findBookmark(pageIndex: Int, bookId: String, userId: String): Maybe<PdfReaderBookmark> =
        Maybe.fromCallable { pdfReaderBookmarksRepository.findBookmark(pageIndex, bookId, userId) }

    fun addBookmark(bookmark: PdfReaderBookmark): Completable =
        Completable.fromAction { pdfReaderBookmarksRepository.addBookmark(bookmark) }

    fun removeBookmark(bookmarkId: String): Completable =
        Completable.fromAction { pdfReaderBookmarksRepository.removeBookmark(bookmarkId) }
}
