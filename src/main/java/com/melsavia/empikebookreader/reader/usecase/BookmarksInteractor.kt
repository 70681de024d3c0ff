/*
 * Wraps the bookmark repository and the product library store for the reader. Most calls become
 * Maybe sources built with Maybe.defer, so the repository work runs only when subscribed, and
 * again on each subscription. Reads emit lists, optionals or tag counts, while writes emit
 * Irrelevant.INSTANCE as a completion signal. getBookmarkIdAt combines getBookmarks with the
 * private isBookmarkOnPage check to find the bookmark on the page being shown, and
 * removeBookmarkAnchor edits section HTML without touching the repository.
 */
package com.melsavia.empikebookreader.reader.usecase

import com.velvaren.empikapp.model.BookmarkTagModel
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.common.AudioBook
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.rx.Irrelevant
import com.velvaren.empikapp.rx.RxOptional
import com.velvaren.empikapp.ui.bookmarks.repository.BookmarksRepository
import com.velvaren.empikapp.ui.product.data.IProductLibraryInformationStoreManager
import com.velvaren.empikapp.util.StringUtils
import com.melsavia.empikebookreader.computation.model.ComputeSectionResult

import io.reactivex.rxjava3.core.Maybe

class BookmarksInteractor(
    private val bookmarksRepository: BookmarksRepository,
    private val productLibraryInformationStoreManager: IProductLibraryInformationStoreManager
    ) {

    fun getAllBookmarks(): Maybe<List<BookmarkModel>> {
        // The repository groups bookmarks in a map of lists, and flatten merges every group into
        // one list in the map's iteration order.
        return Maybe.defer { Maybe.just(bookmarksRepository.getAllBookmarks().values.flatten()) }
    }

    fun getBookmarkTags() =
        Maybe.defer { Maybe.just(bookmarksRepository.getAllBookmarkCounts()) }

    fun getBookmarksForProduct(productId: String): Maybe<AudioBook?> {
        return Maybe.defer { Maybe.just(bookmarksRepository.getBook(productId)) }
    }

    /**
     * Unlike the other reads, this runs at once on the caller's thread and returns the list
     * directly; getBookmarkIdAt calls it inside its deferred block.
     */
    fun getBookmarks(productId: String): List<BookmarkModel> {
        return bookmarksRepository.getBookmarks(productId)
    }

    fun addAudioBookBookmark(audioBook: AudioBook, bookmarkModel: BookmarkModel) {
        bookmarksRepository.addBookmark(audioBook.bookModel, bookmarkModel)
    }

    fun updateBookmark(bookModel: BookModel, bookmarkModel: BookmarkModel) {
        bookmarksRepository.updateBookmark(bookModel, bookmarkModel)
    }

    /**
     * Looks up one bookmark by product id and bookmark id and emits the result wrapped in
     * RxOptional, the same wrapping that observeProductLibraryInfo uses.
     */
    fun findBookmark(productId: String, bookmarkId: String): Maybe<RxOptional<BookmarkModel>> {
        return Maybe.defer {
            Maybe.just(
                RxOptional(
                    bookmarksRepository.getBookmark(
                        productId = productId,
                        bookmarkId = bookmarkId
                    )
                )
            )
        }
    }
    fun removeBookmark(productId: String, bookmarkId: String) =
        Maybe.defer {
            Maybe.just(bookmarksRepository.removeBookmark(productId, bookmarkId))
        }

    fun deleteBookmarks(productId: String): Maybe<Irrelevant> {
        return Maybe.defer {
            bookmarksRepository.removeAllBookmarks(productId)
            Maybe.just(Irrelevant.INSTANCE)
        }
    }

    fun saveBookmarkTagsForProduct(
        productId: String?,
        bookmarkTagsList: List<BookmarkTagModel>
    ): Maybe<Irrelevant> {
        return Maybe.defer {
            // The !! throws inside the defer block, so a null productId reaches the subscriber as
            // an error instead of escaping this call.
            bookmarksRepository.updateBookmarkTags(productId!!, bookmarkTagsList)
            Maybe.just(Irrelevant.INSTANCE)
        }
    }

    fun removeBookmarkAnchor(sectionContent: String, bookmarkId: String): String {
        // Removes every empty span whose id equals bookmarkId, so with id b1 "a<span
        // id=\"b1\"></span>c" becomes "ac". When that marker is absent, the input is returned
        // unchanged.
        return if (sectionContent.contains("<span id=\"$bookmarkId\"></span>")) {
            Regex("<span id=\"$bookmarkId\"></span>").replace(sectionContent, "")
        } else {
            sectionContent
        }
    }

    private fun isBookmarkOnPage(
        bookmarkModel: BookmarkModel,
        section: ComputeSectionResult,
        currSectionPage: Int
    ): Boolean {
        // A bookmark without an xPath is matched by its anchor id in the section content
        val isMatchingAnchor = bookmarkModel.xPath.isNotEmpty() ||
                StringUtils.contains(section.formattedContent, bookmarkModel.bookmarkId)
        // All three checks must pass: the section href matches, the anchor rule above holds, and
        // the bookmark's stored page in the chapter equals the page being shown.
        return bookmarkModel.href == section.href &&
                isMatchingAnchor &&
                bookmarkModel.actualPageInChapter == currSectionPage
    }

    fun getBookmarkIdAt(
        productId: String,
        sectionResult: ComputeSectionResult,
        currSectionPage: Int
    ): Maybe<String> {
        return Maybe.defer {
            val bookmarks = getBookmarks(productId)
            // Bookmarks are checked in list order and the first one on the page wins, so when two
            // share a page only the earlier id is emitted.
            if (!bookmarks.isNullOrEmpty()) {
                for (bookmark in bookmarks) {
                    if (
                        isBookmarkOnPage(
                            bookmark,
                            sectionResult,
                            currSectionPage
                        )
                    ) return@defer Maybe.just(bookmark.bookmarkId)
                }
                // When nothing matches, or there are no bookmarks, an empty id is emitted instead
                // of completing empty, so subscribers always receive one item.
                Maybe.just("")
            } else {
                Maybe.just("")
            }
        }
    }

    fun saveBookmark(bookModel: BookModel, bookmarkModel: BookmarkModel): Maybe<Irrelevant> {
        return Maybe.defer {
            bookmarksRepository.saveBookmark(bookModel, bookmarkModel)
            Maybe.just(Irrelevant.INSTANCE)
        }
    }

    fun observeProductLibraryInfo(productId: String) =
        Maybe.defer {
            val productLibraryInformationContainer =
                productLibraryInformationStoreManager.getLibraryInformation(productId)
            Maybe.just(
                RxOptional(
                    productLibraryInformationContainer
                )
            )
        }

    /**
     * Searches across all products and flattens the grouped results into one list, passing zero as
     * the minimum content length.
     */
    fun searchBookmarks(contentQuery: String, currSectionPage: Int): Maybe<List<BookmarkModel>> {
        return Maybe.defer {
            Maybe.just(
                bookmarksRepository.searchBookmarks(
                    contentQuery = contentQuery,
                    minContentLength = 0
                ).values.flatten()
            )
        }
    }
}
