/*
 * Registers the quote card presenter and its QuotesInteractor in a Koin scope tied to
 * QuoteCardActivity.
 */
package com.velvaren.empikapp.ui.quotecard.di

import com.velvaren.empikapp.ui.quotecard.QuoteCardActivity
import com.velvaren.empikapp.ui.quotecard.QuoteCardPresenter
import com.velvaren.empikapp.ui.quotes.QuotesInteractor
import org.koin.dsl.module

val quoteCardScreenModule = module {
    scope<QuoteCardActivity> {
        // The scoped interactor is shared with the presenter within one activity scope.
        scoped { QuotesInteractor(get(), get()) }
        scoped {
            QuoteCardPresenter(get(), get(), get(), get(), get())
        }
    }
}
