/*
 * Every list comes from loadBooks, which queries the offline store each time it runs. The Maybe
 * and Single wrappers defer that query until they are subscribed. getRecentlyRead also attaches
 * reading progress to each book, and fetchRecentlyReadBooks builds on it. Writers fire the shared
 * notifier, and observeRecentlyReadBooks turns each emission into a freshly loaded list.
 */
package com.velvaren.empikapp.ui.product.usecase

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.home.RecentlyReadBookModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.ui.account.subscriptions.data.IUsersSubscriptionsStoreManager
import com.velvaren.empikapp.ui.product.data.IProductLibraryInformationStoreManager
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.remoteconfig.IRemoteConfigProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The books the user opened last, newest first: stored books with an opening time, only kids
 * content in kids mode. Opening a book stamps it and fires the recently-read notifier, which
 * [observeRecentlyReadBooks] follows.
 */
class RecentlyReadBooksUseCase(
    private val offlineProductsStoreManager: IOfflineProductsStoreManager,
    private val subscriptionsStoreManager: IUsersSubscriptionsStoreManager,
    private val productLibraryInformationStoreManager: IProductLibraryInformationStoreManager,
    private val notifier: Notifier,
    private val transformer: IRxAndroidTransformer,
    private val resourceProvider: ResourceProvider,
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val appStatusProvider: IAppStatusProvider,
) {

    /**
     * Saves a copy of the book stamped with the current time, leaving the caller's model
     * unchanged. Nothing happens until the Completable is subscribed.
     */
    fun addToRecentlyRead(book: BookModel): Completable = Completable.fromAction {
        offlineProductsStoreManager.saveBookModel(book.copy(lastOpened = System.currentTimeMillis()))
        // Fires only after the save, so observers reload a list that already contains this book.
        notifier.emit()
    }

    /**
     * Makes observers reload without changing any stored data.
     */
    fun updateRecentlyReadBooks() = notifier.emit()

    /**
     * Returns an empty Maybe instead of an empty list when no book qualifies. That is why
     * fetchRecentlyReadBooks can call first() without checking.
     */
    fun getRecentlyRead(formats: List<MediaFormat> = DEFAULT_FORMATS): Maybe<List<RecentlyReadBookModel>> =
        Maybe.fromCallable { loadBooks(formats).map(::toRecentlyRead).takeIf { it.isNotEmpty() } }

    /**
     * Runs the same query as getRecentlyReadBooks. fromCallable always gets a non-null list here,
     * so this Maybe always emits and never completes empty.
     */
    fun recentlyReadBooks(): Maybe<List<BookModel>> = Maybe.fromCallable { loadBooks(DEFAULT_FORMATS) }

    fun getRecentlyReadBooks(): Single<List<BookModel>> = Single.fromCallable { loadBooks(DEFAULT_FORMATS) }

    /**
     * The last opened book, or nothing when there is none.
     */
    fun fetchRecentlyReadBooks(): Maybe<RecentlyReadBookModel> = getRecentlyRead().map { it.first() }

    /**
     * Emits the list again each time the recently-read notifier fires; nothing on subscribe.
     */
    fun observeRecentlyReadBooks(): Observable<List<BookModel>> =
        notifier.subject.map { loadBooks(DEFAULT_FORMATS) }

    /**
     * Kids mode is checked on every load, so each list follows the mode in force at that moment. A
     * kidsContent of null counts as not kids content.
     */
    private fun loadBooks(formats: List<MediaFormat>): List<BookModel> =
        offlineProductsStoreManager.getOpenedBooks(formats)
            .filter { !appStatusProvider.isKidsMode() || it.kidsContent == true }
            .sortedByDescending { it.lastOpened }

    private fun toRecentlyRead(book: BookModel): RecentlyReadBookModel {
        val progress = productLibraryInformationStoreManager.getCurrentProgressValue(book.firstFormat, book.productId)
        // Percentage is progress times 100 divided by total length, cut to an Int: 455 of 1000
        // gives 45. A total of 0 or less gives -1 instead of dividing.
        val percentage = if (progress.totalLength > 0) (progress.currentProgress * 100 / progress.totalLength).toInt() else -1
        return RecentlyReadBookModel(book, progress, percentage)
    }

    private companion object {
        /**
         * The formats every list here uses unless getRecentlyRead is given others.
         */
        val DEFAULT_FORMATS = listOf(MediaFormat.AUDIOBOOK, MediaFormat.EBOOK)
    }
}
