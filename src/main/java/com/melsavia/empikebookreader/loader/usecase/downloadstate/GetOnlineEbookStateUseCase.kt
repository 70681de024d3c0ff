package com.melsavia.empikebookreader.loader.usecase.downloadstate

import com.melsavia.empikebookreader.model.EbookState
import io.reactivex.rxjava3.core.Single

/**
 * The reading state to open the book with: the stored position and style, the user's global
 * style, and the book's bookmarks to place while paging.
 */
interface GetOnlineEbookStateUseCase {
    /**
     * An error here fails the whole EPUB load, since the loader zips this with parsing.
     */
    fun getState(productId: String): Single<EbookState>
}
