/*
 * Builds a book's opening reading state from local stores: the saved state converted with the
 * user's global style, plus the product's bookmarks.
 */
package com.melsavia.empikebookreader.loader.usecase.downloadstate

import com.velvaren.empikapp.extension.toReaderStateModel
import com.velvaren.empikapp.ui.bookmarks.repository.BookmarksRepository
import com.melsavia.empikebookreader.data.IReaderStateStoreManager
import com.melsavia.empikebookreader.data.repository.EBookGlobalStyleRepository
import com.melsavia.empikebookreader.model.EbookState
import io.reactivex.rxjava3.core.Single

class GetOnlineEbookStateUseCaseImpl(
    private val readerStateStoreManager: IReaderStateStoreManager,
    private val eBookGlobalStyleRepository: EBookGlobalStyleRepository,
    private val bookmarksRepository: BookmarksRepository,
) : GetOnlineEbookStateUseCase {

    /**
     * fromCallable defers every read until subscription, on whichever scheduler it is subscribed
     * on. An exception from any store becomes the Single's error.
     */
    override fun getState(productId: String): Single<EbookState> = Single.fromCallable {
        EbookState(
            readerStateModel = readerStateStoreManager.get(productId).toReaderStateModel(eBookGlobalStyleRepository.loadStyle()),
            data = bookmarksRepository.getBookmarks(productId),
        )
    }
}
