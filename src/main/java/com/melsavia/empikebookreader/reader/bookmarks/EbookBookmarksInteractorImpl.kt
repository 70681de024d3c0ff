/*
 * Connects the reader's bookmark actions to the stored bookmarks and reports results through one
 * optional callback. Each lookup turns a chapter href into its computed section and asks
 * BookmarksInteractor for the bookmark id at a page; an empty id means there is none. Asynchronous
 * work goes into the shared CompositeDisposable, so clear cancels pending work and drops the
 * callback.
 */
package com.melsavia.empikebookreader.reader.bookmarks

import com.velvaren.empikapp.extension.subscribeWithHandlers
import com.velvaren.empikapp.extension.updateStateInfoText
import com.velvaren.empikapp.model.BookmarkTagModel
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.melsavia.empikebookreader.computation.model.ComputeSectionResult
import com.melsavia.empikebookreader.ebook.provider.EbookDataProvider
import com.melsavia.empikebookreader.reader.notifier.data.EbookProgress
import com.melsavia.empikebookreader.reader.usecase.BookmarksInteractor
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Reader bookmarks: one per page, placed at the first element shown on it. addBookmark toggles the
 * page's bookmark; deleteBookmark opens the bookmark's page (the reader's "go to bookmark").
 */
class EbookBookmarksInteractorImpl(
    private val rxTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val bookmarksInteractor: BookmarksInteractor,
    private val ebookDataProvider: EbookDataProvider,
) : EbookBookmarksInteractor {

    /**
     * Nullable, so results that arrive before setCallback or after clear are dropped by the safe
     * calls.
     */
    private var callback: EbookBookmarksInteractorCallback? = null

    override fun setCallback(callback: EbookBookmarksInteractorCallback?) {
        this.callback = callback
    }

    override fun addBookmark(book: BookModel?, bookmarkTag: BookmarkTagModel?, ebookProgress: EbookProgress) {
        // A missing book or tag does nothing and calls no callback.
        if (book == null || bookmarkTag == null) return
        bookmarkIdAt(book.productId, ebookProgress.currentChapterHref, ebookProgress.currentPageInChapter)
            .flatMap { bookmarkId ->
                if (bookmarkId.isEmpty()) {
                    // An empty id means this page has no bookmark yet, so one is saved and
                    // reported as added.
                    bookmarksInteractor.saveBookmark(book, newBookmark(book, bookmarkTag, ebookProgress)).map { true }
                } else {
                    // An existing id is removed and reported as deleted.
                    bookmarksInteractor.removeBookmark(book.productId, bookmarkId).map { false }
                }
            }
            .subscribeWithHandlers(compositeDisposable, rxTransformer, onNext = { added ->
                if (added) callback?.onBookmarkAdded() else callback?.onBookmarkDeleted()
            }, onError = { callback?.onError(it) })
    }

    override fun deleteBookmark(bookmark: BookmarkModel?) {
        // Nothing is deleted. A bookmark without an href is ignored; otherwise the callback gets
        // its href and both page numbers.
        bookmark?.href?.let { href -> callback?.onProgressSaved(href, bookmark.actualPageInChapter, bookmark.actualPageInBook) }
    }

    override fun saveProgress(bookId: String?, ebookProgress: EbookProgress) {
        // Only looks up the current page: a bookmark there calls onBookmarkAdded, no bookmark
        // calls onBookmarkDeleted, and nothing is stored.
        showConfirmDialog(
            bookId,
            ebookProgress.currentChapterHref,
            ebookProgress.currentPageInChapter,
            onSuccessListener = { callback?.onBookmarkAdded() },
            onFailureListener = { callback?.onBookmarkDeleted() }
        )
    }

    override fun showConfirmDialog(
        bookId: String?,
        currentChapterHref: String?,
        currentPage: Int,
        onSuccessListener: () -> Unit,
        onFailureListener: () -> Unit
    ) {
        if (bookId == null || currentChapterHref == null) {
            onFailureListener()
            return
        }
        // A lookup error also counts as failure, so callers only ever see found or not found.
        bookmarkIdAt(bookId, currentChapterHref, currentPage).subscribeWithHandlers(
            compositeDisposable,
            rxTransformer,
            onNext = { if (it.isEmpty()) onFailureListener() else onSuccessListener() },
            onError = { onFailureListener() }
        )
    }

    override fun removeBookmarks(bookmarkIds: ArrayList<String>, ebookProgress: EbookProgress) {
        // An empty list does nothing. Otherwise the callback hears that bookmarks were cleared,
        // and the current page's bookmark state is checked again.
        if (bookmarkIds.isEmpty()) return
        callback?.onBookmarksCleared()
        // An empty product id in the progress falls back to the open book's id.
        saveProgress(ebookProgress.productId.ifEmpty { ebookDataProvider.ebook?.bookModel?.productId }, ebookProgress)
    }

    /**
     * After paging, each bookmark gets the page its tag landed on, so the bookmarks list shows it.
     */
    override fun updateComputedSections(bookId: String?, sections: List<ComputeSectionResult>) {
        val book = ebookDataProvider.ebook?.bookModel ?: return
        if (bookId == null) return
        // Example: with sections of 10 and 8 pages, a tag on page 3 of the second section gives
        // (3, 13).
        var pagesBefore = 0
        val pages = HashMap<String, Pair<Int, Int>>()
        sections.forEach { section ->
            section.bookmarkTagToXPathList.forEach { tag ->
                pages[tag.bookmarkId] = tag.actualPageInChapter to pagesBefore + tag.actualPageInChapter
            }
            // Added after the section's tags, so pagesBefore counts only earlier sections. An id
            // tagged twice keeps the later pages.
            pagesBefore += section.pageCount
        }
        // When no section carries a tag, the store is not read at all.
        if (pages.isEmpty()) return
        Maybe.fromCallable {
            // Bookmarks without a tag in this pagination keep their stored pages.
            bookmarksInteractor.getBookmarks(bookId).forEach { bookmark ->
                pages[bookmark.bookmarkId]?.let { (inChapter, inBook) ->
                    bookmark.actualPageInChapter = inChapter
                    bookmark.actualPageInBook = inBook
                    bookmarksInteractor.updateBookmark(book, bookmark)
                }
            }
        }.subscribeWithHandlers(compositeDisposable, rxTransformer)
    }

    override fun clear() {
        compositeDisposable.clear()
        callback = null
    }

    /**
     * A chapter without a computed section gives the same empty id as a page without a bookmark.
     */
    private fun bookmarkIdAt(productId: String, href: String, page: Int): Maybe<String> =
        ebookDataProvider.findComputedSection(href)?.let { bookmarksInteractor.getBookmarkIdAt(productId, it, page) }
            ?: Maybe.just("")

    /**
     * The id is built from the product id and "<href>_<page>". isTagBefore is true only for
     * TagPlace.BEFORE.
     */
    private fun newBookmark(book: BookModel, tag: BookmarkTagModel, progress: EbookProgress) = BookmarkModel(
        productId = book.productId,
        bookmarkId = BookmarkModel.BookmarkIdGenerator.generateForReader(book.productId, "${progress.currentChapterHref}_${progress.currentPageInChapter}"),
        content = progress.currentChapterTitle,
        creationDateTime = System.currentTimeMillis(),
        href = progress.currentChapterHref,
        actualPageInChapter = progress.currentPageInChapter,
        actualPageInBook = progress.currentPageInBook,
        xPath = tag.xPath,
        currentChapterTitle = progress.currentChapterTitle,
        isTagBefore = tag.tagPlace == BookmarkTagModel.TagPlace.BEFORE,
    ).apply { updateStateInfoText() }
}
