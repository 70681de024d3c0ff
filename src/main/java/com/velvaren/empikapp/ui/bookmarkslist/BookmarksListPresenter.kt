/*
 * Drives the bookmarks list screen on top of the shared user-marks list presenter. A click first
 * loads the product's library info and uses it to set the mark's chapter title. It then loads the
 * product's BookModel, logs a bookmark-open event and sends the view to one of its bookmark
 * screens, chosen by media format. fetchUserMarks and removeUserMark give the base class lazy
 * Maybes that read the interactor's bookmarks. Removal also logs a removal event with the
 * product's first format.
 */
package com.velvaren.empikapp.ui.bookmarkslist

import com.velvaren.empikapp.R
import com.velvaren.empikapp.analytics.toAnalyticsFormat
import com.velvaren.empikapp.analytics.toAnalyticsProduct
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.library.usecase.LibraryRefreshUseCase
import com.velvaren.empikapp.ui.usermarkslist.BaseUserMarksListPresenter
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.melsavia.empikebookreader.reader.usecase.BookmarksInteractor
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class BookmarksListPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val bookmarksInteractor: BookmarksInteractor,
    private val analyticsHelper: AnalyticsHelper,
    libraryRefreshUseCase: LibraryRefreshUseCase,
    private val userSession: UserSession
) : BaseUserMarksListPresenter<BookmarkModel, BookmarksListPresenterView>(rxAndroidTransformer,
                                                                          compositeDisposable,
                                                                          libraryRefreshUseCase) {

    /**
     * The chain runs in order: library info, then the chapter title written into mark, then the
     * product's BookModel, which reaches the callback. The view therefore always gets a mark whose
     * chapter title is already set.
     */
    override fun onMarkClicked(mark: BookmarkModel, isPremium: Boolean, canOpen: Boolean) {
        subscribeMaybe(
            bookmarksInteractor.observeProductLibraryInfo(mark.productId)
                .doOnSuccess {
                    val libraryInformation = it.data
                    // A missing info record or a missing chapter title leaves an empty string
                    // rather than null.
                    mark.currentChapterTitle = libraryInformation?.getChapterTitle(mark.format).orEmpty()
                }
                .flatMap { bookmarksInteractor.getBookmarksForProduct(mark.productId).map { book -> book!!.bookModel } }) {
            // For example, an audiobook with canOpen true arrives here as false and goes to
            // showBookmarkNote on its non-premium branch. An ebook with canOpen true keeps true
            // and reaches view.showBookmarkDetails.
            handleMarkByFormat(
                it,
                mark,
                // The library opens an audiobook's list from outside and an ebook's not, so there the
                // player or the reader opens; the player and the reader take the mark back.
                if (mark.format == MediaFormat.AUDIOBOOK) !canOpen else canOpen,
                mark.format
            )
        }
    }

    /**
     * Nothing happens unless both product and mark are non-null. Then the same flag-based choice
     * applies as on the audiobook path for a mark without a note.
     */
    fun applyBookmarkUpdate(isPremium: Boolean, product: BookModel?, mark: BookmarkModel?) {
        product?.let { model ->
            mark?.let { bookmarkModel ->
                showBookmarkMenu(isPremium, model, bookmarkModel)
            }
        }
    }

    /**
     * A note wins over the flag: a mark with a note always opens its card through showItem,
     * whatever isPremium is.
     */
    private fun showBookmarkNote(model: BookModel, mark: BookmarkModel, isPremium: Boolean) {
        if (mark.containsNote()) {
            view?.showItem(mark)
        } else {
            showBookmarkMenu(isPremium, model, mark)
        }
    }

    private fun showBookmarkDetails(model: BookModel, mark: BookmarkModel, isPremium: Boolean) {
        if (isPremium) {
            view?.showBookmarkDetails(model, mark)
        } else {
            view?.showBookmark(mark)
        }
    }

    private fun showBookmarkMenu(isPremium: Boolean, model: BookModel, mark: BookmarkModel) {
        if (isPremium) {
            view?.showBookmarkMenu(model, mark)
        } else {
            view?.showBookmark(mark)
        }
    }

    private fun handleMarkByFormat(
        model: BookModel, mark: BookmarkModel, isPremium: Boolean, format: MediaFormat
    ) {
        // Logging comes first, so the open event is recorded even for a format that then throws.
        trackBookmarkOpen(model)
        when (format) {
            MediaFormat.EBOOK -> {
                showBookmarkDetails(model, mark, isPremium)
            }

            MediaFormat.AUDIOBOOK -> {
                showBookmarkNote(model, mark, isPremium)
            }

            else -> {
                throw IllegalArgumentException("Unexpected MediaFormat: $format")
            }
        }
    }

    private fun trackBookmarkOpen(model: BookModel) {
        // The product id is set on the helper before the open event is logged, and that event also
        // carries whether the session has any subscription.
        analyticsHelper.setProductId(
            model.productId
        )
        analyticsHelper.logBookmarkOpen(
            R.string.bookmarks_list_analytics_source,
            model.toAnalyticsProduct(),
            userSession.hasAnySubscription()
        )
    }

    override fun fetchUserMarks(productId: String): Maybe<List<BookmarkModel>> {
        // Maybe.just evaluates its argument when it is built, so without defer the bookmarks would
        // be read as soon as this Maybe is created. Defer reads them anew on each subscription.
        return Maybe.defer { fetchBookmarksForProduct(productId) }
    }

    private fun fetchBookmarksForProduct(productId: String): Maybe<List<BookmarkModel>> {
        return Maybe.just(bookmarksInteractor.getBookmarks(productId))
    }

    override fun removeUserMark(
        productId: String, userMarkId: String
    ): Maybe<List<BookmarkModel>> {
        // Deferred for the same reason: the removal runs on each subscription, not on creation.
        return Maybe.defer { removeBookmarkMaybe(productId, userMarkId) }
    }

    // Reports the removal for the product's format, then returns the product's remaining bookmarks.
    private fun removeBookmarkMaybe(productId: String, userMarkId: String): Maybe<List<BookmarkModel>> {
        // The removal emits true or false, never an empty Maybe, so map runs and the removal is
        // logged even when no bookmark matches userMarkId.
        return bookmarksInteractor.removeBookmark(productId, userMarkId)
            .map {
                // The removal event is logged from a separate subscription started inside map, so
                // the returned list does not wait for it.
                subscribeMaybe(bookmarksInteractor.getBookmarksForProduct(productId).map { book -> book!!.bookModel }) {
                    analyticsHelper.logBookmarkRemoved(
                        it.firstFormat.toAnalyticsFormat()
                    )
                }
                bookmarksInteractor.getBookmarks(productId).toList()
            }
    }
}
