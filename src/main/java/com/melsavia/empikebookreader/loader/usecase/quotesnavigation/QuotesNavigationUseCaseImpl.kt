/*
 * Loads the product's quotes, treating an empty Maybe as no quotes. It groups them by href into a
 * mutable map of converted models, and quotes that share an href keep their original order in one
 * list.
 */
package com.melsavia.empikebookreader.loader.usecase.quotesnavigation

import com.velvaren.empikapp.extension.toUserQuoteReconstructModelFromModel
import com.velvaren.empikapp.model.highlights.UserQuoteReconstructModel
import com.velvaren.empikapp.ui.quotes.QuotesInteractor
import io.reactivex.rxjava3.core.Single

class QuotesNavigationUseCaseImpl(
    private val quotesInteractor: QuotesInteractor,
) : QuotesNavigationUseCase {

    override fun getQuotesMap(productId: String): Single<MutableMap<String, MutableList<UserQuoteReconstructModel>>> =
        quotesInteractor.getQuotesByProduct(productId)
            .defaultIfEmpty(emptyList())
            .map { quotes ->
                quotes.groupByTo(mutableMapOf(), { it.href }, { it.toUserQuoteReconstructModelFromModel() })
            }
}
