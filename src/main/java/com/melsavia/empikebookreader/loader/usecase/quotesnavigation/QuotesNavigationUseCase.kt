package com.melsavia.empikebookreader.loader.usecase.quotesnavigation

import com.velvaren.empikapp.model.highlights.UserQuoteReconstructModel
import io.reactivex.rxjava3.core.Single

/**
 * The book's saved highlights, by chapter href, for the reader to draw and jump to.
 */
interface QuotesNavigationUseCase {
    /**
     * A book without highlights gives an empty map, not an error.
     */
    fun getQuotesMap(productId: String): Single<MutableMap<String, MutableList<UserQuoteReconstructModel>>>
}
