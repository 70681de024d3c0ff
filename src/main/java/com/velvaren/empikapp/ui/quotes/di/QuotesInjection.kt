package com.velvaren.empikapp.ui.quotes.di

import com.velvaren.empikapp.ui.common.data.DBLastQuoteSearchResultsManager
import com.velvaren.empikapp.ui.common.data.ILastQuoteSearchResultsManager
import com.velvaren.empikapp.ui.quotes.DBUserQuotesManager
import com.velvaren.empikapp.ui.quotes.IUserQuotesManager
import org.koin.dsl.module

/**
 * The user's quotes, shared by the reader, the quotes list, the quote card and the library.
 */
val quotesModule = module {
    // One instance for the whole app; its user id is read per call, so it follows sign-in changes.
    single<IUserQuotesManager> { DBUserQuotesManager(get(), get(), get()) }
    single<ILastQuoteSearchResultsManager> { DBLastQuoteSearchResultsManager(get(), get()) }
}
