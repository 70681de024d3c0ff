/*
 * Remembers the loading data of the open book, and deletes that book's bookmarks when its product
 * id arrives on the library deletion stream. reset calls clear first, so repeated calls never
 * stack subscriptions, then subscribes to both streams into the container. clear nulls the data
 * and disposes those subscriptions.
 */
package com.melsavia.empikebookreader.loader.usecase.downloadstate

import com.velvaren.empikapp.extension.subscribeWithHandlers
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.melsavia.empikebookreader.loader.EbookLoadingData
import com.melsavia.empikebookreader.reader.usecase.BookmarksInteractor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Keeps the last loading result, and drops a book's bookmarks when the book leaves the library.
 */
class EbookDownloadStateHandlerImpl(
    private val transformer: IRxAndroidTransformer,
    private val disposableContainer: CompositeDisposable,
    private val ebookReaderStateSubject: PublishSubject<EbookLoadingData>,
    private val bookmarkInteractor: BookmarksInteractor,
    private val libraryDataBehaviorSubject: Observable<String>,
) : EbookDownloadStateHandler {

    /**
     * Null until the subject emits after reset, and null again after clear. Deleted ids that
     * arrive meanwhile match nothing.
     */
    var loadingData: EbookLoadingData? = null
        private set

    override fun reset() {
        clear()
        ebookReaderStateSubject.subscribeWithHandlers(disposableContainer, transformer, onNext = { loadingData = it })
        libraryDataBehaviorSubject
            .filter { productId -> productId == loadingData?.bookModel?.productId }
            .flatMapMaybe { productId -> bookmarkInteractor.deleteBookmarks(productId) }
            .subscribeWithHandlers(disposableContainer, transformer)
    }

    override fun clear() {
        loadingData = null
        disposableContainer.clear()
    }
}
